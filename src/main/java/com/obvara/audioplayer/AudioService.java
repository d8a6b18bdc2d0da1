/*
 * Bound service that hands one PlayerBinder, built around this service, to every client, and that
 * leaves the foreground and stops itself when the app's task is removed.
 */
package com.obvara.audioplayer;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AudioService extends Service {
    private final PlayerBinder binder = new PlayerBinder(this);

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onTaskRemoved(Intent intent){
        super.onTaskRemoved(intent);
        this.stopForeground(true);
        this.stopSelf();
    }


}
