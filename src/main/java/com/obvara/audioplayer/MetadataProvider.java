/*
 * Builds metadata on each a call through PlaybackController.createMetadata, which returns null
 * when there is no now-playing info and may start an artwork load; b forwards to h.a.
 */
package com.obvara.audioplayer;

import android.support.v4.media.MediaMetadataCompat;

import d.f.a.b.c5;
import d.f.a.b.l6.a.h;
import d.f.a.b.l6.a.i;

class MetadataProvider implements i {
    final  PlaybackController owner;

    MetadataProvider (PlaybackController controller) {
        owner = controller;
    }

    @Override
    public MediaMetadataCompat a(c5 player){
        return owner.createMetadata();
    }

    public boolean b(MediaMetadataCompat metadata, MediaMetadataCompat metadata2) {
        return h.a(this, metadata, metadata2);
    }
}
