/*
 * Timer task that runs one fade-in step per tick on the AudioPlayer and cancels the shared fade
 * timer once volume reaches 1.
 */
package com.obvara.audioplayer;

import java.util.TimerTask;

class FadeInTask extends TimerTask {

    final AudioPlayer player;

    FadeInTask(AudioPlayer player) {
        this.player = player;
    }

    @Override
    public void run() {
        player.fadeInStep();
        if (player.volume >= 1.0f) player.cancelFadeTimer();
    }

}
