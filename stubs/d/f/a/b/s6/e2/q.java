// Stand-in for ExoPlayer, which is not served here: the cache key factory.
package d.f.a.b.s6.e2;

import d.f.a.b.s6.h0;

public interface q {
    String a(h0 dataSpec);
}
