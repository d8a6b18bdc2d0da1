/*
 * Timer task that runs one fade-out step per tick and, once volume reaches 0, cancels the fade
 * timer and posts a pause of the player.
 */
package com.obvara.audioplayer;

import com.facebook.react.bridge.UiThreadUtil;

import java.util.TimerTask;

class FadeOutTask extends TimerTask {

    final AudioPlayer player;

    FadeOutTask(AudioPlayer player) {
        this.player = player;
    }

    private void pausePlayer() {
        if (player.player != null) player.player.pause();
    }

    @Override
    public void run() {
        player.fadeOutStep();
        if (player.volume <= 0f) {
            player.cancelFadeTimer();
            // The pause is posted to the UI thread because run executes on the timer thread;
            // pausePlayer checks for null since release may have cleared the player.
            UiThreadUtil.runOnUiThread(this::pausePlayer);
        }
    }

}
