// Stand-in for ExoPlayer, which is not served here: a media item.
package d.f.a.b;

import android.net.Uri;

public final class f4 {
    public final Uri a;

    private f4(Uri uri) {
        this.a = uri;
    }

    public static f4 c(String uri) {
        return new f4(Uri.parse(uri));
    }
}
