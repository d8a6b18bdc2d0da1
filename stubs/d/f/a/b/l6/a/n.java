// Stand-in for ExoPlayer's media-session extension, which is not served here: the media-session connector. It puts the provider's
// metadata on the session whenever the player changes, and hands the session's media-button
// intents to the handler and its transport controls to the player.
package d.f.a.b.l6.a;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import d.f.a.b.c5;

public class n {
    private final MediaSessionCompat session;
    private final c5.a_2 playerListener = new c5.a_2() {
        @Override
        public void V(int playbackState) {
            n.this.E();
        }

        @Override
        public void o0(boolean isPlaying) {
            n.this.E();
        }
    };
    private i metadataProvider;
    private g mediaButtonHandler;
    private c5 player;
    private MediaMetadataCompat metadata;

    public n(MediaSessionCompat session) {
        this.session = session;
        session.setCallback(new MediaSessionCompat.Callback() {
            @Override
            public boolean onMediaButtonEvent(Intent mediaButtonEvent) {
                return player != null && mediaButtonHandler != null
                        && mediaButtonHandler.a(player, mediaButtonEvent);
            }

            @Override
            public void onPlay() {
                if (player != null) player.h();
            }

            @Override
            public void onPause() {
                if (player != null) player.pause();
            }

            @Override
            public void onSkipToNext() {
                if (player != null) player.T();
            }

            @Override
            public void onSkipToPrevious() {
                if (player != null) player.W();
            }

            @Override
            public void onStop() {
                if (player != null) player.C(false);
            }
        }, new Handler(Looper.getMainLooper()));
    }

    /** Metadata provider. */
    public void J(i metadataProvider) {
        this.metadataProvider = metadataProvider;
        E();
    }

    /** Media-button handler. */
    public void I(g mediaButtonHandler) {
        this.mediaButtonHandler = mediaButtonHandler;
    }

    /** Player. */
    public void K(c5 player) {
        if (this.player != null) {
            this.player.G(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.s(playerListener);
        }
        E();
    }

    /** Puts the provider's metadata on the session, unless it is the same as before. */
    public void E() {
        if (player == null || metadataProvider == null) {
            return;
        }
        MediaMetadataCompat next = metadataProvider.a(player);
        if (!metadataProvider.b(metadata, next)) {
            metadata = next;
            session.setMetadata(next);
        }
    }
}
