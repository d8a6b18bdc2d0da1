/*
 * Keeps the service's foreground state in step with the notification. An ongoing notification
 * starts the foreground with it, typed as media playback from API 29 on, and a non-ongoing one
 * leaves the foreground. The a callback stops the service whatever dismissedByUser says.
 */
package com.obvara.audioplayer;

import android.app.Notification;
import android.content.pm.ServiceInfo;
import android.os.Build;

import d.f.a.b.t6.j0;

class NotificationListener implements com.google.android.exoplayer2.ui.r {

    final PlaybackController owner;

    NotificationListener(PlaybackController controller){
        owner = controller;
    }

    @Override
    public void a(int notificationId, boolean dismissedByUser) {
        owner.service.stopSelf();
    }

    @Override
    public void b(int notificationId, Notification notification, boolean ongoing) {
        // Failures to enter or leave the foreground are logged and printed, not rethrown.
        try {
            if (ongoing) {
                if (Build.VERSION.SDK_INT >= 29) {
                    owner.service.startForeground(notificationId, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                } else {
                    owner.service.startForeground(notificationId, notification);
                }
            } else {
                // Passing false keeps the notification posted after the foreground ends.
                owner.service.stopForeground(false);
            }
        } catch (Exception e) {
            j0.b("TEST", "startForeground error");
            e.printStackTrace();
        }
    }

}
