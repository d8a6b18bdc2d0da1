// Stand-in for ExoPlayer, which is not served here: the disk cache, one file for each key in its folder;
// a file's modification time is when it was last used.
package d.f.a.b.s6.e2;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class f0 {
    private final File folder;
    private final c0 evictor;

    public f0(File folder, c0 evictor, d.f.a.b.i6.c_2 databaseProvider) {
        this.folder = folder;
        this.evictor = evictor;
    }

    private File file(String key) throws IOException {
        return new File(folder, URLEncoder.encode(key, "UTF-8"));
    }

    /** The cached file for the key, or null. */
    synchronized File b(String key) throws IOException {
        File file = file(key);
        if (!file.isFile()) {
            return null;
        }
        file.setLastModified(System.currentTimeMillis());
        return file;
    }

    /** Keeps a copy of the media under the key, and gives the copy. */
    synchronized File a(String key, File media) throws IOException {
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("Cannot create " + folder);
        }
        File file = file(key);
        Files.copy(media.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        evictor.a(folder, file);
        return file;
    }
}
