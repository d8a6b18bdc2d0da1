// Stand-in for ExoPlayer, which is not served here: a data-source factory.
package d.f.a.b.s6;

import java.io.File;
import java.io.IOException;

public interface a0 {
    /** Reads the media that the data spec names into a local file, and gives that file. */
    File a(h0 dataSpec) throws IOException;
}
