// Stand-in for ExoPlayer's UI library, which is not served here: the description adapter, which gives the
// notification its content.
package com.google.android.exoplayer2.ui;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import d.f.a.b.c5;

public interface p {
    /** Large icon. */
    Bitmap a(c5 player, l callback);

    /** Content intent. */
    PendingIntent b(c5 player);

    /** Content text. */
    CharSequence c(c5 player);

    /** Sub text. */
    CharSequence d(c5 player);

    /** Title. */
    CharSequence e(c5 player);
}
