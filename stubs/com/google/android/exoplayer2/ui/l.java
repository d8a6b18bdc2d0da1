// Stand-in for ExoPlayer's UI library, which is not served here: the callback through which a description
// adapter could hand over a large icon later; this app returns its icon at once.
package com.google.android.exoplayer2.ui;

public final class l {
    l() {
    }
}
