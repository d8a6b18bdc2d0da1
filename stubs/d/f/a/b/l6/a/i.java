// Stand-in for ExoPlayer's media-session extension, which is not served here: the metadata provider.
package d.f.a.b.l6.a;

import android.support.v4.media.MediaMetadataCompat;

import d.f.a.b.c5;

public interface i {
    MediaMetadataCompat a(c5 player);

    /** Whether two metadata are the same, so the session need not be told again. */
    boolean b(MediaMetadataCompat metadata, MediaMetadataCompat other);
}
