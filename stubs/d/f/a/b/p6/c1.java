// Stand-in for ExoPlayer, which is not served here: the factory of progressive media sources.
package d.f.a.b.p6;

import d.f.a.b.f4;
import d.f.a.b.m6.o;
import d.f.a.b.s6.a0;

public class c1 {
    private final a0 dataSourceFactory;
    private final o extractors;

    public c1(a0 dataSourceFactory, o extractors) {
        this.dataSourceFactory = dataSourceFactory;
        this.extractors = extractors;
    }

    public p0 a(f4 mediaItem) {
        return new p0(dataSourceFactory, mediaItem);
    }
}
