// Stand-in for ExoPlayer, which is not served here: a data spec.
package d.f.a.b.s6;

import android.net.Uri;

public final class h0 {
    /** The media's address. */
    public final Uri a;

    public h0(Uri uri) {
        this.a = uri;
    }
}
