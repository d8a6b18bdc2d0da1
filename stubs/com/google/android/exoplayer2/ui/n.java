// Stand-in for ExoPlayer's UI library, which is not served here: a receiver of custom notification actions; this app
// has none.
package com.google.android.exoplayer2.ui;

public interface n {
}
