/*
 * Stateless singleton that returns null metadata for any player.
 * PlaybackController.clearMetadataProvider installs it in place of MetadataProvider, and b
 * forwards to the static h.a helper.
 */
package com.obvara.audioplayer;

import android.support.v4.media.MediaMetadataCompat;

import d.f.a.b.c5;
import d.f.a.b.l6.a.h;
import d.f.a.b.l6.a.i;

public final class EmptyMetadataProvider implements i {

    public static final EmptyMetadataProvider INSTANCE = new EmptyMetadataProvider();
    private EmptyMetadataProvider() {}

    public final MediaMetadataCompat a(c5 player) {
        return null;
    }

    public boolean b(MediaMetadataCompat metadata, MediaMetadataCompat metadata2) {
        return h.a(this, metadata, metadata2);
    }
}
