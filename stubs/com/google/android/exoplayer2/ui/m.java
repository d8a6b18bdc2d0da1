// Stand-in for ExoPlayer's UI library, which is not served here: the notification manager's builder.
package com.google.android.exoplayer2.ui;

import android.app.NotificationManager;
import android.content.Context;

public class m {
    protected final Context a;
    protected final int b;
    protected final String c;
    protected r d;
    protected n e;
    protected p f;
    /** Channel name and description resources, and the channel's importance. */
    protected int g;
    protected int h;
    protected int i = NotificationManager.IMPORTANCE_LOW;
    /** Icons: small, rewind, play, pause, stop, fast forward, previous, next. */
    protected int j;
    protected int k;
    protected int l;
    protected int m;
    protected int n;
    protected int o;
    protected int p;
    protected int q;
    /** Group key. */
    protected String r;

    public m(Context context, int notificationId, String channelId) {
        this.a = context;
        this.b = notificationId;
        this.c = channelId;
    }

    public m c(int channelNameResourceId) {
        g = channelNameResourceId;
        return this;
    }

    public m b(int channelDescriptionResourceId) {
        h = channelDescriptionResourceId;
        return this;
    }

    public m e(p mediaDescriptionAdapter) {
        f = mediaDescriptionAdapter;
        return this;
    }

    public m f(r notificationListener) {
        d = notificationListener;
        return this;
    }

    public m j(int smallIconResourceId) {
        j = smallIconResourceId;
        return this;
    }

    public m i(int previousActionIconResourceId) {
        p = previousActionIconResourceId;
        return this;
    }

    public m k(int stopActionIconResourceId) {
        n = stopActionIconResourceId;
        return this;
    }

    public m g(int pauseActionIconResourceId) {
        m = pauseActionIconResourceId;
        return this;
    }

    public m h(int playActionIconResourceId) {
        l = playActionIconResourceId;
        return this;
    }

    public m d(int nextActionIconResourceId) {
        q = nextActionIconResourceId;
        return this;
    }

    /**
     * ExoPlayer's builder creates the notification channel when a name is set and defaults unset
     * icons to its own drawables; this one creates no channel, drops g, h and i, and leaves unset
     * icons 0.
     */
    public t a() {
        return new t(a, c, b, f, d, e, j, l, m, n, k, o, p, q, r);
    }
}
