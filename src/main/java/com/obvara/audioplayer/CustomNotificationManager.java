/*
 * Subclass that passes all fifteen constructor arguments unchanged to its superclass and overrides
 * the i hook. Before the superclass receives a non-null NotificationCompat.Builder, that builder
 * is given high priority and public lock-screen visibility. NotificationManagerBuilder creates the
 * instances.
 */
package com.obvara.audioplayer;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import d.f.a.b.c5;

class CustomNotificationManager extends com.google.android.exoplayer2.ui.t {
    protected CustomNotificationManager(Context context, String channelId, int notificationId, com.google.android.exoplayer2.ui.p mediaDescriptionAdapter, com.google.android.exoplayer2.ui.r notificationListener, com.google.android.exoplayer2.ui.n customActionReceiver, int smallIconResourceId, int playActionIconResourceId, int pauseActionIconResourceId, int stopActionIconResourceId, int rewindActionIconResourceId, int fastForwardActionIconResourceId, int previousActionIconResourceId, int nextActionIconResourceId, String groupKey) {
        super(context, channelId, notificationId, mediaDescriptionAdapter, notificationListener, customActionReceiver, smallIconResourceId, playActionIconResourceId, pauseActionIconResourceId, stopActionIconResourceId, rewindActionIconResourceId, fastForwardActionIconResourceId, previousActionIconResourceId, nextActionIconResourceId, groupKey);
    }

    /**
     * WrongConstant is suppressed because the platform constant Notification.VISIBILITY_PUBLIC is
     * passed to the compat builder's setVisibility.
     */
    @SuppressLint("WrongConstant")
    @Override
    protected NotificationCompat.Builder i(c5 player, NotificationCompat.Builder builder, boolean ongoing, Bitmap largeIcon) {
        // A null builder skips both settings and reaches the superclass unchanged.
        if (builder != null) {
            builder.setPriority(NotificationCompat.PRIORITY_HIGH);
            builder.setVisibility(Notification.VISIBILITY_PUBLIC);
        }

        return super.i(player, builder, ongoing, largeIcon);
    }
}
