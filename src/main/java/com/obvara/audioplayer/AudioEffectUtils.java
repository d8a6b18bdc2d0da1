/*
 * Static helpers for the Android audio-effect framework and the React Native JavaScript side. The
 * open and close methods broadcast the same three extras: the session id, this app's package name
 * and the music content type. Effect apps can use these to attach to or detach from that audio
 * session. AudioPlayer sends the open broadcast when it creates its player and the close broadcast
 * when it releases it. openAudioEffectPanel launches the effects control screen for a session, and
 * emitEvent forwards a named event with its map to JavaScript listeners.
 */
package com.obvara.audioplayer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.audiofx.AudioEffect;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public abstract class AudioEffectUtils {

    public static void sendCloseAudioSession(
            Context context,
            int sessionId) {
        Intent intent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        context.sendBroadcast(intent);
    }

    public static void sendOpenAudioSession(
            Context context,
            int sessionId) {
        Intent intent = new Intent(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
        intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
        intent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, context.getPackageName());
        intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
        context.sendBroadcast(intent);
    }

    public static void openAudioEffectPanel(
            Activity activity,
            int sessionId) {
        try {
            Intent intent = new Intent(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL);
            intent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, sessionId);
            intent.putExtra(AudioEffect.EXTRA_CONTENT_TYPE, AudioEffect.CONTENT_TYPE_MUSIC);
            // If no installed app handles this action, the failure is caught below and only
            // logged, so the caller gets no signal.
            activity.startActivityForResult(intent, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void emitEvent(ReactContext reactContext, String eventName, WritableMap params) {
        // Without an active Catalyst instance there is no JavaScript runtime to receive the event,
        // so the event is silently dropped.
        if (reactContext.hasActiveCatalystInstance()) {
            reactContext.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
    }

}
