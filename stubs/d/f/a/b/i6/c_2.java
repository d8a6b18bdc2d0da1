// Stand-in for ExoPlayer, which is not served here: the database provider of the disk cache. This
// stand-in's cache keeps its index in the file system, so it needs no database.
package d.f.a.b.i6;

import android.content.Context;

public class c_2 {
    public c_2(Context context) {
    }
}
