// Stand-in for ExoPlayer, which is not served here: a media source, the media item and how to read it.
package d.f.a.b.p6;

import d.f.a.b.f4;
import d.f.a.b.s6.a0;
import d.f.a.b.s6.h0;

import java.io.File;
import java.io.IOException;

public class p0 {
    private final a0 dataSourceFactory;
    private final f4 mediaItem;

    p0(a0 dataSourceFactory, f4 mediaItem) {
        this.dataSourceFactory = dataSourceFactory;
        this.mediaItem = mediaItem;
    }

    /** Reads the media through the data-source chain into a local file. */
    public File a() throws IOException {
        return dataSourceFactory.a(new h0(mediaItem.a));
    }
}
