// Stand-in for ExoPlayer, which is not served here: the evictor that drops the least recently used
// cache entries once the cache holds more than its byte limit.
package d.f.a.b.s6.e2;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class c0 {
    private final long maxBytes;

    public c0(long maxBytes) {
        this.maxBytes = maxBytes;
    }

    /** Deletes the least recently used files of the folder, but the one kept, until it fits. */
    void a(File folder, File kept) {
        File[] entries = folder.listFiles();
        if (entries == null) {
            return;
        }
        long total = 0;
        for (File entry : entries) {
            total += entry.length();
        }
        Arrays.sort(entries, Comparator.comparingLong(File::lastModified));
        for (File entry : entries) {
            if (total <= maxBytes) {
                return;
            }
            long length = entry.length();
            if (!entry.equals(kept) && entry.delete()) {
                total -= length;
            }
        }
    }
}
