// Stand-in for ExoPlayer's UI library, which is not served here: the notification listener.
package com.google.android.exoplayer2.ui;

import android.app.Notification;

public interface r {
    /** The notification was taken down. */
    void a(int notificationId, boolean dismissedByUser);

    /** The notification was posted; ongoing while the player plays. */
    void b(int notificationId, Notification notification, boolean ongoing);
}
