// Stand-in for ExoPlayer, which is not served here: the player's builder.
package d.f.a.b;

import android.content.Context;

public class n2 {
    private final Context context;

    public n2(Context context) {
        this.context = context;
    }

    public o2 a() {
        return new o2(context);
    }
}
