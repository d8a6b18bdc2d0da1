// Stand-in for ExoPlayer, which is not served here: its log.
package d.f.a.b.t6;

import android.util.Log;

public final class j0 {
    private j0() {
    }

    public static void b(String tag, String message) {
        Log.d(tag, message);
    }
}
