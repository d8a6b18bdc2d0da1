/*
 * Binder that holds a Service together with the AudioPlayer and PlaybackController created for it.
 * initialize must run before the getters, which return null until then. It creates the AudioPlayer
 * on the React context, hands it to a new PlaybackController along with the service, and sets up
 * that controller's notification. Each call creates new objects.
 */
package com.obvara.audioplayer;

import android.app.Service;
import android.os.Binder;

import com.facebook.react.bridge.ReactContext;

public class PlayerBinder extends Binder {

    private final Service service;

    private PlaybackController playbackController;
    private AudioPlayer audioPlayer;

    PlayerBinder(Service service) {
        this.service = service;
    }

    public void initialize(ReactContext reactContext) {
        audioPlayer = new AudioPlayer(reactContext);
        playbackController = new PlaybackController(service, audioPlayer, reactContext);
        playbackController.setupNotification();
    }

    public PlaybackController getPlaybackController() {
        return playbackController;
    }

    public AudioPlayer getAudioPlayer() {
        return audioPlayer;
    }
}
