// Stand-in for ExoPlayer, which is not served here: the HTTP data-source factory.
package d.f.a.b.s6;

import android.net.Uri;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads an address over HTTP into a temporary file, following up to 20 redirects; unlike
 * ExoPlayer's HTTP data-source factory, which only builds a data source, this stub opens the
 * connection and copies the response itself.
 */
public class p0 implements a0 {
    private static final int MAX_REDIRECTS = 20;
    private String userAgent;
    private boolean allowCrossProtocolRedirects;

    /** User agent. */
    public p0 d(String userAgent) {
        this.userAgent = userAgent;
        return this;
    }

    /** Whether redirects between HTTP and HTTPS are followed. */
    public p0 c(boolean allowCrossProtocolRedirects) {
        this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
        return this;
    }

    @Override
    public File a(h0 dataSpec) throws IOException {
        URL url = new URL(dataSpec.a.toString());
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            if (userAgent != null) {
                connection.setRequestProperty("User-Agent", userAgent);
            }
            int status = connection.getResponseCode();
            String location = connection.getHeaderField("Location");
            if (status / 100 == 3 && location != null && redirects < MAX_REDIRECTS) {
                URL next = new URL(url, location);
                connection.disconnect();
                if (!next.getProtocol().equals(url.getProtocol()) && !allowCrossProtocolRedirects) {
                    throw new IOException("Cross-protocol redirect to " + next);
                }
                url = next;
                continue;
            }
            try (InputStream in = connection.getInputStream()) {
                return copyToTemporaryFile(in, dataSpec.a);
            } finally {
                connection.disconnect();
            }
        }
    }

    /** A temporary file whose name ends as the address's does, so its format can be told. */
    static File copyToTemporaryFile(InputStream in, Uri uri) throws IOException {
        String name = uri.getLastPathSegment();
        File file = File.createTempFile("media", "-" + (name == null ? "media" : name));
        file.deleteOnExit();
        Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return file;
    }
}
