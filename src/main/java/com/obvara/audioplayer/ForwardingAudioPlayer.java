/*
 * Subclass of l3 built around a c5 instance whose overridden methods report commands by name to
 * PlaybackController.sendNotificationAction. pause, h, W and T only send the action and do not
 * call the superclass. C and l send the action and then also call the superclass.
 */
package com.obvara.audioplayer;

import d.f.a.b.c5;
import d.f.a.b.l3;

class ForwardingAudioPlayer extends l3 {

    final PlaybackController service;

  public ForwardingAudioPlayer(PlaybackController pbc, c5 audioPlayer) {
      super(audioPlayer);
      this.service = pbc;
  }

  public void pause() {
    this.service.sendNotificationAction("pause");
  }

  public void h() {
    this.service.sendNotificationAction("play");
  }

  public void W() {
    this.service.sendNotificationAction("previousTrack");
  }

  public void T() {
    this.service.sendNotificationAction("nextTrack");
  }

  public void C(boolean reset) {
      this.service.sendNotificationAction("stop");
      // The superclass is always called with true, whatever reset holds.
      super.C(true);
  }

  @Override
  public void l(boolean b) {
      this.service.sendNotificationAction(b ? "play" : "pause");
      super.l(b);
  }
}
