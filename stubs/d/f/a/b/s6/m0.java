// Stand-in for ExoPlayer, which is not served here: the data-source factory for local media: files,
// content and resource addresses, and plain HTTP for hosts that count as local.
package d.f.a.b.s6;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

public class m0 implements a0 {
    private final Context context;

    public m0(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public File a(h0 dataSpec) throws IOException {
        Uri uri = dataSpec.a;
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            File file = new File(uri.getPath());
            if (!file.isFile()) {
                throw new FileNotFoundException(file.getPath());
            }
            return file;
        }
        if ("http".equals(scheme) || "https".equals(scheme)) {
            return new p0().a(dataSpec);
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                throw new FileNotFoundException(uri.toString());
            }
            return p0.copyToTemporaryFile(in, uri);
        }
    }
}
