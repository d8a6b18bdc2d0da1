/*
 * Reads and sets the device music stream volume, either in raw stream steps or as a percentage of
 * the stream's maximum, through AudioManager.
 */
package com.obvara.audioplayer;

import android.content.Context;
import android.media.AudioManager;

public class VolumeHelper {

    private final int streamType = AudioManager.STREAM_MUSIC;
    private final AudioManager audioManager;

    public VolumeHelper(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public int getVolumePercent() {
        // Integer math truncates: volume 7 of a maximum 15 gives 700 / 15 = 46. A maximum of 0
        // makes the division throw ArithmeticException.
        return getCurrentVolume() * 100 / getMaxVolume();
    }

    public int getCurrentVolume() {
        try {
            return audioManager.getStreamVolume(streamType);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public int getMaxVolume() {
        try {
            return audioManager.getStreamMaxVolume(streamType);
        } catch (NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public void setVolumePercent(int percent) {
        int maxVolume = getMaxVolume();
        // Percent is scaled to stream steps and rounded up, so 50% of 15 gives ceil(7.5) = 8; the
        // result is then clamped to the range 0 to 100.
        int volume = Math.min(100, Math.max(0, (int) Math.ceil(percent * maxVolume * 0.01)));
        audioManager.setStreamVolume(streamType, volume, 0);
    }

    public void refreshVolumeUi() {
        // Setting the stream to its current level with FLAG_SHOW_UI shows the system volume panel
        // without changing the volume.
        audioManager.setStreamVolume(streamType, getCurrentVolume(), AudioManager.FLAG_SHOW_UI);
    }

}
