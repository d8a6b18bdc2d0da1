// Stand-in for ExoPlayer's UI library, which is not served here: the description adapter's defaults.
package com.google.android.exoplayer2.ui;

import d.f.a.b.c5;

public final class o {
    private o() {
    }

    /** No sub text. */
    public static CharSequence a(p adapter, c5 player) {
        return null;
    }
}
