// Stand-in for ExoPlayer's media-session extension, which is not served here: the metadata provider's default.
package d.f.a.b.l6.a;

import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;

import java.util.Objects;

public final class h {
    private h() {
    }

    /** Same when both are null, or both hold the same keys with equal values. */
    public static boolean a(i provider, MediaMetadataCompat metadata, MediaMetadataCompat other) {
        if (metadata == null || other == null) {
            return metadata == other;
        }
        Bundle one = metadata.getBundle();
        Bundle two = other.getBundle();
        if (!one.keySet().equals(two.keySet())) {
            return false;
        }
        for (String key : one.keySet()) {
            if (!Objects.equals(one.get(key), two.get(key))) {
                return false;
            }
        }
        return true;
    }
}
