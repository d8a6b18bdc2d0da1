/*
 * Builder subclass whose a step first makes the a1.a call when g is nonzero, then returns a
 * CustomNotificationManager built from the inherited fields.
 */
package com.obvara.audioplayer;

import android.content.Context;

import d.f.a.b.t6.a1;

class NotificationManagerBuilder extends com.google.android.exoplayer2.ui.m {


    public NotificationManagerBuilder(Context context, int notificationId, String channelId) {
        super(context, notificationId, channelId);
    }

    @Override
    public com.google.android.exoplayer2.ui.t a() {
        if (this.g != 0) {
            a1.a(this.a, this.c, this.g, this.h, this.i);
        }

        // Fields map to constructor parameters by position; for example, c becomes channelId and b
        // becomes notificationId.
        return new CustomNotificationManager(this.a, this.c, this.b, this.f, this.d, this.e, this.j, this.l, this.m, this.n, this.k, this.o, this.p, this.q, this.r);
    }
}
