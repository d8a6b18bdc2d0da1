/*
 * Acquires and releases audio focus for music playback and relays focus changes to the rest of the
 * module as local broadcasts. requestAudioFocus and abandonAudioFocus both check the hasAudioFocus
 * flag and return early on redundant calls. They use the AudioFocusRequest API on Android O and
 * later and the older listener-based API below it. The instance is its own focus listener, so
 * system callbacks land in onAudioFocusChange. That method tags an Intent with the change type and
 * sends it under RNAudioPlayerModule.EVENT_NAME. On O and later, abandoning relies on the
 * focusRequest built by an earlier request.
 */
package com.obvara.audioplayer;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class AudioFocusHelper implements AudioManager.OnAudioFocusChangeListener {

    private final AudioManager audioManager;
    LocalBroadcastManager broadcastManager;

    /**
     * True only after the system granted focus and until an abandon call succeeds; both public
     * methods return early based on it.
     */
    @TargetApi(Build.VERSION_CODES.O)
    private boolean hasAudioFocus = false;
    /**
     * Built in requestAudioFocus on Android O and later and kept so that abandonAudioFocusRequest
     * receives the same object; stays null on older versions.
     */
    private AudioFocusRequest focusRequest = null;

    public AudioFocusHelper(Context context) {
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void requestAudioFocus() {

        // While focus is held, repeated requests are no-ops, so the focusRequest from the grant is
        // not replaced.
        if (hasAudioFocus) return;
        boolean focusGranted = false;

        if (audioManager == null) {
            focusGranted = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(this)
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                            .build()
                    )
                    .build();
            // Only AUDIOFOCUS_REQUEST_GRANTED counts; a delayed or failed result leaves
            // hasAudioFocus false.
            focusGranted = audioManager.requestAudioFocus(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            focusGranted = audioManager.requestAudioFocus(this,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        hasAudioFocus = focusGranted;
    }

    public void abandonAudioFocus() {

        if (!hasAudioFocus) return;
        boolean focusLost = false;

        if (audioManager == null) {
            focusLost = false;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            focusLost = audioManager.abandonAudioFocusRequest(focusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        } else {
            focusLost = audioManager.abandonAudioFocus(this) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        }
        // If the abandon call is not granted, the flag stays true, so a later call tries again.
        hasAudioFocus = !focusLost;
    }

    @Override
    public void onAudioFocusChange(int focusChange) {

        Intent intent = new Intent(RNAudioPlayerModule.EVENT_NAME);

        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                intent.putExtra("type", "AUDIOFOCUS_GAIN");
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                intent.putExtra("type", "AUDIOFOCUS_LOSS");
                // A permanent loss releases focus here, so the next requestAudioFocus asks the
                // system again; transient losses keep the flag set.
                abandonAudioFocus();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                intent.putExtra("type", "AUDIOFOCUS_LOSS_TRANSIENT");
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                intent.putExtra("type", "AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK");
                break;
        }

        // A focus code not matched above still gets broadcast, just without a type extra.
        broadcastManager.sendBroadcast(intent);
    }

}
