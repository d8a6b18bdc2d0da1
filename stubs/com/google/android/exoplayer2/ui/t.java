// Stand-in for ExoPlayer's UI library, which is not served here: the player's notification manager. While its player
// has media, it posts a notification with the adapter's content and the enabled actions; each
// action sends its command to the player.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import d.f.a.b.c5;

public class t {
    public static final String ACTION_PLAY = "com.google.android.exoplayer.play";
    public static final String ACTION_PAUSE = "com.google.android.exoplayer.pause";
    public static final String ACTION_PREVIOUS = "com.google.android.exoplayer.prev";
    public static final String ACTION_NEXT = "com.google.android.exoplayer.next";
    public static final String ACTION_STOP = "com.google.android.exoplayer.stop";
    private static final long TIME_UNSET = -9223372036854775807L;

    private final Context context;
    private final String channelId;
    private final int notificationId;
    private final p adapter;
    private final r listener;
    private final int smallIcon;
    private final int playIcon;
    private final int pauseIcon;
    private final int stopIcon;
    private final int previousIcon;
    private final int nextIcon;
    private final String groupKey;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final c5.a_2 playerListener = new c5.a_2() {
        @Override
        public void V(int playbackState) {
            o();
        }

        @Override
        public void o0(boolean isPlaying) {
            o();
        }
    };
    private final BroadcastReceiver actionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (player == null) return;
            switch (intent.getAction()) {
                case ACTION_PLAY: player.h(); break;
                case ACTION_PAUSE: player.pause(); break;
                case ACTION_PREVIOUS: player.W(); break;
                case ACTION_NEXT: player.T(); break;
                case ACTION_STOP: player.C(true); break;
            }
        }
    };
    private c5 player;
    private MediaSessionCompat.Token sessionToken;
    private boolean usePlayPause = true;
    private boolean useStop;
    private boolean useNext = true;
    private boolean usePrevious = true;
    private boolean posted;
    /** Settings kept as given: priority, rewind and fast forward, next and previous when compact. */
    private int priority;
    private boolean useRewindAndFastForward = true;
    private boolean useNextInCompactView;
    private boolean usePreviousInCompactView;

    /**
     * This constructor drops the custom action receiver and the rewind and fast forward icons,
     * which ExoPlayer's manager keeps and shows as actions.
     */
    protected t(Context context, String channelId, int notificationId, p mediaDescriptionAdapter,
            r notificationListener, n customActionReceiver, int smallIconResourceId,
            int playActionIconResourceId, int pauseActionIconResourceId, int stopActionIconResourceId,
            int rewindActionIconResourceId, int fastForwardActionIconResourceId,
            int previousActionIconResourceId, int nextActionIconResourceId, String groupKey) {
        this.context = context.getApplicationContext();
        this.channelId = channelId;
        this.notificationId = notificationId;
        this.adapter = mediaDescriptionAdapter;
        this.listener = notificationListener;
        this.smallIcon = smallIconResourceId;
        this.playIcon = playActionIconResourceId;
        this.pauseIcon = pauseActionIconResourceId;
        this.stopIcon = stopActionIconResourceId;
        this.previousIcon = previousActionIconResourceId;
        this.nextIcon = nextActionIconResourceId;
        this.groupKey = groupKey;
    }

    /** Sets the player; null takes the notification down. */
    public final void t(c5 player) {
        // ExoPlayer's setPlayer also checks that it runs on the main thread with a player on the
        // main looper; this stub checks neither.
        if (this.player == player) return;
        if (this.player != null) {
            this.player.G(playerListener);
            context.unregisterReceiver(actionReceiver);
        }
        this.player = player;
        if (player == null) {
            handler.post(this::cancel);
            return;
        }
        player.s(playerListener);
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{ACTION_PLAY, ACTION_PAUSE, ACTION_PREVIOUS, ACTION_NEXT, ACTION_STOP}) {
            filter.addAction(action);
        }
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(actionReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(actionReceiver, filter);
        }
        o();
    }

    /** Updates the notification. */
    public final void o() {
        handler.post(this::update);
    }

    /** Media session token. */
    public final void s(MediaSessionCompat.Token token) {
        sessionToken = token;
        o();
    }

    /** Play and pause actions. */
    public final void x(boolean use) {
        usePlayPause = use;
        o();
    }

    /** Stop action. */
    public final void B(boolean use) {
        useStop = use;
        o();
    }

    /** Next action. */
    public final void v(boolean use) {
        useNext = use;
        o();
    }

    /** Previous action. */
    public final void y(boolean use) {
        usePrevious = use;
        o();
    }

    /**
     * Stored here but never read, unlike ExoPlayer, which applies the priority and the rewind,
     * fast forward and compact view settings (u, A, w, z) to the notification.
     */
    public final void u(int priority) {
        this.priority = priority;
    }

    public final void A(boolean use) {
        useRewindAndFastForward = use;
    }

    public final void w(boolean use) {
        useNextInCompactView = use;
    }

    public final void z(boolean use) {
        usePreviousInCompactView = use;
    }

    /** Fills the builder with the notification's content and actions. */
    protected NotificationCompat.Builder i(c5 player, NotificationCompat.Builder builder, boolean ongoing, Bitmap largeIcon) {
        builder.setSmallIcon(smallIcon)
                .setContentTitle(adapter.e(player))
                .setContentText(adapter.c(player))
                .setSubText(adapter.d(player))
                .setContentIntent(adapter.b(player))
                .setLargeIcon(largeIcon)
                .setOngoing(ongoing)
                .setOnlyAlertOnce(true)
                .setGroup(groupKey)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(sessionToken));
        if (usePrevious) addAction(builder, previousIcon, "Previous", ACTION_PREVIOUS);
        if (usePlayPause) {
            if (player.isPlaying()) addAction(builder, pauseIcon, "Pause", ACTION_PAUSE);
            else addAction(builder, playIcon, "Play", ACTION_PLAY);
        }
        if (useNext) addAction(builder, nextIcon, "Next", ACTION_NEXT);
        if (useStop) addAction(builder, stopIcon, "Stop", ACTION_STOP);
        return builder;
    }

    private void addAction(NotificationCompat.Builder builder, int icon, String title, String action) {
        Intent intent = new Intent(action).setPackage(context.getPackageName());
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, action.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        builder.addAction(icon, title, pendingIntent);
    }

    /** Posts the notification once the player has media; until then there is nothing to show. */
    private void update() {
        // ExoPlayer's manager posts unless the player is idle with an empty timeline, and counts
        // the notification ongoing while ready or buffering with play when ready; this stub waits
        // for a known duration and uses isPlaying.
        if (player == null || player.getDuration() == TIME_UNSET) return;
        boolean ongoing = player.isPlaying();
        Notification notification = i(player, new NotificationCompat.Builder(context, channelId), ongoing,
                adapter.a(player, new l())).build();
        NotificationManagerCompat.from(context).notify(notificationId, notification);
        posted = true;
        listener.b(notificationId, notification, ongoing);
    }

    private void cancel() {
        if (posted) {
            NotificationManagerCompat.from(context).cancel(notificationId);
            posted = false;
            // This always reports false for dismissed by user, since no delete intent is set;
            // ExoPlayer's manager reports a swipe away as true.
            listener.a(notificationId, false);
        }
    }
}
