// Stand-in for ExoPlayer's media-session extension, which is not served here: the media-button handler.
package d.f.a.b.l6.a;

import android.content.Intent;

import d.f.a.b.c5;

public interface g {
    /** Whether the media-button intent was handled. */
    boolean a(c5 player, Intent mediaButtonIntent);
}
