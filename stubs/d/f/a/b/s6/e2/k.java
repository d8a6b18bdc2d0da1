// Stand-in for ExoPlayer, which is not served here: the data-source factory that reads through the disk
// cache: media is fetched from upstream once, kept under its cache key and read from there after.
package d.f.a.b.s6.e2;

import d.f.a.b.s6.a0;
import d.f.a.b.s6.h0;

import java.io.File;
import java.io.IOException;

public class k implements a0 {
    /** Reads from upstream when the cache fails. */
    public static final int FLAG_IGNORE_CACHE_ON_ERROR = 2;
    private f0 cache;
    private a0 upstream;
    private int flags;
    private q keyFactory = dataSpec -> dataSpec.a.toString();

    public k d(f0 cache) {
        this.cache = cache;
        return this;
    }

    public k g(a0 upstream) {
        this.upstream = upstream;
        return this;
    }

    public k f(int flags) {
        this.flags = flags;
        return this;
    }

    public k e(q keyFactory) {
        this.keyFactory = keyFactory;
        return this;
    }

    @Override
    public File a(h0 dataSpec) throws IOException {
        String key = keyFactory.a(dataSpec);
        try {
            File cached = cache.b(key);
            if (cached != null) {
                return cached;
            }
        } catch (IOException e) {
            if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                throw e;
            }
        }
        File fetched = upstream.a(dataSpec);
        try {
            return cache.a(key, fetched);
        } catch (IOException e) {
            if ((flags & FLAG_IGNORE_CACHE_ON_ERROR) == 0) {
                throw e;
            }
            return fetched;
        }
    }
}
