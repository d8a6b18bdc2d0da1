/*
 * Broadcast receiver that turns audio-output changes into one local broadcast under
 * RNAudioPlayerModule.EVENT_NAME with type HeadSetReceiver. It reacts to the becoming-noisy
 * action, wired headset plug changes and Bluetooth headset connection changes. It sends the same
 * event for all three, so listeners cannot tell them apart.
 */
package com.obvara.audioplayer;

import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class HeadsetReceiver extends BroadcastReceiver {

    private LocalBroadcastManager broadcastManager;

    private void sendHeadsetEvent() {
        if (broadcastManager == null) return;
        Intent intent = new Intent(RNAudioPlayerModule.EVENT_NAME);
        intent.putExtra("type", "HeadSetReceiver");
        broadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Fetched on every receive from the delivered context; sendHeadsetEvent returns early if
        // it is unset.
        broadcastManager = LocalBroadcastManager.getInstance(context);

        String action = intent.getAction();
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(action)) {
            sendHeadsetEvent();
        } else if (Intent.ACTION_HEADSET_PLUG.equals(action)) {
            // The sticky plug broadcast delivered on registration reports the current state rather
            // than a change, so it is skipped, as are intents without a state extra.
            if (isInitialStickyBroadcast() || !intent.hasExtra("state")) return;
            sendHeadsetEvent();
        } else if (BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
            sendHeadsetEvent();
        }
    }

}
