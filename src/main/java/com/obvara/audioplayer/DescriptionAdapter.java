/*
 * Answers the adapter callbacks registered in PlaybackController.setupNotification by reading the
 * owning controller. It returns the stored artwork bitmap, the launch PendingIntent, and the
 * artist and title from the player's current NowPlayingInfo.
 */
package com.obvara.audioplayer;

import android.app.PendingIntent;
import android.graphics.Bitmap;

import com.google.android.exoplayer2.ui.l;

import d.f.a.b.c5;

class DescriptionAdapter implements com.google.android.exoplayer2.ui.p {
    final PlaybackController owner;

    DescriptionAdapter(PlaybackController controller) {
        owner = controller;
    }

    @Override
    public Bitmap a(c5 player, l callback){
        // Reads the field instead of calling getArtwork, so this starts no artwork load and
        // returns null until a load has stored a bitmap.
        return owner.artwork;
    }

    @Override
    public PendingIntent b(c5 player){
        return owner.createContentIntent();
    }

    @Override
    public CharSequence d(c5 player) {
        return com.google.android.exoplayer2.ui.o.a(this, player);
    }
    @Override
    public String c(c5 player){
        NowPlayingInfo info = owner.player.getNowPlayingInfo();
        return info.artist;
    }

    @Override
    public String e(c5 player) {
        NowPlayingInfo info = owner.player.getNowPlayingInfo();
        return info.title;

    }
}
