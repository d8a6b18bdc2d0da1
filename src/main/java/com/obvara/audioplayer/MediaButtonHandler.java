/*
 * Implements g to interpret media-button intents for a c5 player, counting headset hook presses
 * within a 500 ms window. The first press opens the window and schedules a delayed callback that
 * acts on the count. With one press the callback passes the opposite of isPlaying() to player.l;
 * with two it sends nextTrack. A third press inside the window sends previousTrack at once and
 * resets the count. The dedicated play, pause, next and previous keys are handled directly.
 */
package com.obvara.audioplayer;

import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;

import d.f.a.b.c5;
import d.f.a.b.l6.a.g;

class MediaButtonHandler implements g {

    final PlaybackController service;
    /**
     * Presses counted since the window opened; reset to 0 by the delayed callback or by a third
     * press.
     */
    private int pressCount;

  MediaButtonHandler(PlaybackController pbc) {
      this.service = pbc;
    }

    private void handleDelayedPress(c5 player) {
          if (this.pressCount == 1) {
              player.l(!player.isPlaying());
          } else if (this.pressCount == 2) {
              this.service.sendNotificationAction("nextTrack");
          } else if (this.pressCount == 3) {
              this.service.sendNotificationAction("previousTrack");
          }
          this.pressCount = 0;
    }

  public boolean a(c5 player, Intent intent) {
    if (!Intent.ACTION_MEDIA_BUTTON.equals(intent.getAction())) {
      return false;
    }
    KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
    // Only key-down events are acted on, so the matching key-up never counts as another press.
    if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
      switch (keyEvent.getKeyCode()) {
        case KeyEvent.KEYCODE_HEADSETHOOK:
          // new Handler() binds to the calling thread's Looper, so this method must run on a
          // thread that has one; the delayed callback runs there too.
          final Handler handler = new Handler();
          if (this.pressCount == 0) {
              this.pressCount++;
              handler.postDelayed(() -> {
                  handleDelayedPress(player);
              }, 500L);
          } else if (this.pressCount == 1) {
              this.pressCount++;
          } else if (this.pressCount == 2) {
              this.pressCount = 0;
              this.service.sendNotificationAction("previousTrack");
          }
          // Hook presses return true so the intent is treated as consumed, even when only the
          // count changed.
          return true;
        case KeyEvent.KEYCODE_MEDIA_PLAY:
          player.l(true);
          break;
        case KeyEvent.KEYCODE_MEDIA_PAUSE:
          player.l(false);
          break;
        case KeyEvent.KEYCODE_MEDIA_NEXT:
          this.service.sendNotificationAction("nextTrack");
          return true;
        case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
          this.service.sendNotificationAction("previousTrack");
          return true;


      }

    }
    // Returns false even after handling the play or pause keys.
    return false;
  }


}
