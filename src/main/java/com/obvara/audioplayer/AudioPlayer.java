/*
 * Drives one player instance, created in the constructor, from React Native calls. Each public
 * method posts the matching private *Internal method to the UI thread through
 * UiThreadUtil.runOnUiThread. releaseInternal sends the audio-effect close broadcast and drops the
 * player; after that the getters that read the player fall back to -1 or false. Volume fades run
 * on a daemon Timer that calls FadeInTask or FadeOutTask every 100 ms. Each tick adds fadeStep to
 * fadeTime and interpolates the shared volume field with it. cancelFadeTimer zeroes fadeTime, so
 * every fade starts its interpolation from the beginning.
 */
package com.obvara.audioplayer;

import android.content.Context;
import android.media.AudioAttributes;
import android.util.Log;

import com.facebook.react.bridge.UiThreadUtil;
import com.google.android.material.animation.AnimationUtils;

import d.f.a.b.c5;
import d.f.a.b.n2;
import d.f.a.b.o2;
import d.f.a.b.p6.p0;

import java.util.Timer;

public class AudioPlayer {

    final private Context context;

    private final int maxLevel = 100;
    /**
     * Added to fadeTime on each tick and used as the lerp fraction. After six ticks it is 0.9; on
     * the seventh it passes 1 (about 1.05), which pushes volume to or just past its target and
     * ends the fade.
     */
    private final float fadeStep = 0.15f;

    private Timer fadeTimer;

    /**
     * Shared with FadeInTask and FadeOutTask, which read it on the timer thread to decide when to
     * stop; play resets it to 0.
     */
    float volume = 0f;
    private float fadeTime = 0f;

    private c5.a_2 listener;
    o2 player;

    private NowPlayingInfo nowPlayingInfo;

    public AudioPlayer(Context context) {
        this.context = context;
        player = new n2(context).a();

        player.Y(new d.f.a.b.h6.y().f(AudioAttributes.USAGE_MEDIA)
                .c(AudioAttributes.CONTENT_TYPE_MUSIC).a(), false);
        player.c(2);

        // The session id is announced to effect apps as soon as the player exists; releaseInternal
        // sends the matching close.
        AudioEffectUtils.sendOpenAudioSession(context, player.getAudioSessionId());
    }

    private void startFadeIn() {
        if (player == null) return;

        // Any running fade is stopped first, so a fade-in and a fade-out never tick together and
        // fadeTime restarts at 0.
        cancelFadeTimer();

        fadeTimer = new Timer(true);

        FadeInTask fadeInTask = new FadeInTask(this);
        if (fadeTimer == null) {
            return;
        }

        // The first tick comes after 100 ms and then one every 100 ms on the daemon timer thread,
        // until the task cancels the timer.
        fadeTimer.schedule(fadeInTask, 100, 100);
    }

    private void startFadeOut() {
        if (player == null) return;

        cancelFadeTimer();

        fadeTimer = new Timer(true);

        FadeOutTask fadeOutTask = new FadeOutTask(this);
        if (fadeTimer == null) {
            return;
        }

        fadeTimer.schedule(fadeOutTask, 100, 100);
    }

    /**
     * Called both from the start methods and from the tasks on the timer thread. Cancelling stops
     * further ticks and purge drops the cancelled task from the queue; exceptions are only logged.
     */
    final void cancelFadeTimer() {
        try {
            if (fadeTimer != null) {
                fadeTimer.cancel();
                fadeTimer.purge();
                fadeTimer = null;
            }
            fadeTime = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void fadeInStep() {
        fadeTime += fadeStep;
        // lerp moves from the current volume toward 1 by the growing fraction, so the steps get
        // larger. Starting at 0, the first tick gives 0.15 and the second gives 0.15 + 0.3 × 0.85
        // = 0.405.
        volume = AnimationUtils.lerp(volume, 1f, fadeTime);
        // The field changes at once on the timer thread, while the player change is posted to the
        // UI thread.
        setVolume(volume);
    }

    final void fadeOutStep() {
        fadeTime += fadeStep;
        volume = AnimationUtils.lerp(volume, 0f, fadeTime);
        setVolume(volume);
    }


    private void prepareInternal(String url) {
        if (player != null) {
            player.l(true);
            p0 source = MediaSourceHelper.createMediaSource(context, url);
            player.b(source);
            player.f();
        }
    }

    private void releaseInternal() {
        if (player != null) {
            // The close broadcast goes out before the player is dropped because the session id is
            // read from it; afterwards every *Internal method sees null and does nothing.
            AudioEffectUtils.sendCloseAudioSession(context, player.getAudioSessionId());
            player.a();
            player = null;
        }
    }

    private void seekInternal(int seekPoint) {
        if (player != null) {
            player.o(seekPoint);
        }
    }

    private void setVolumeInternal(float volume) {
        if (player != null) {
            player.j(volume);
        }
    }

    private void resumeInternal() {
        if (player != null) {
            player.h();
        }
    }


    public void load(String url) {
        // A null url is logged and ignored; any other url is prepared on the UI thread.
        if (url == null) {
            Log.e("AudioPlayer", "没有可用资源");
            return;
        }
        UiThreadUtil.runOnUiThread(() -> prepareInternal(url));
    }

    public void release() {
        Log.d("AudioPlayer", "release");
        UiThreadUtil.runOnUiThread(this::releaseInternal);
    }

    public void play(int seekPoint, boolean enableFadeIn) {
        // Volume is reset to 0 even when enableFadeIn is false, so a later resume fades in from
        // silence. The fade timer starts before the posted seekInternal runs.
        volume = 0f;
        if (enableFadeIn) {
            startFadeIn();
        }
        UiThreadUtil.runOnUiThread(() -> seekInternal(seekPoint));
    }

    public void setNowPlayingInfo(NowPlayingInfo nowPlayingInfo) {
        this.nowPlayingInfo = nowPlayingInfo;
    }

    public void setVolume(float volume) {
        UiThreadUtil.runOnUiThread(() -> setVolumeInternal(volume));
    }

    public void resume() {
        UiThreadUtil.runOnUiThread(this::resumeInternal);
        // Always fades in, continuing from the current volume field, since only play resets it to
        // 0.
        startFadeIn();
    }

    public void addListener(c5.a_2 eventListener) {
        // The previously stored listener is passed to player.G before the new one goes to player.s
        // and replaces the field; with no player nothing changes.
        if (player != null) {
            if (listener != null) player.G(listener);
            player.s(eventListener);
            listener = eventListener;
        }
    }

    public int getAudioSessionId() {
        if (player != null) {
            return player.getAudioSessionId();
        }
        return -1;
    }

    public long getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        return -1L;
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        return -1L;
    }

    public NowPlayingInfo getNowPlayingInfo() {
        return nowPlayingInfo;
    }

    public o2 getPlayer() {
        return player;
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public void fadeOut() {
        // Pausing happens in FadeOutTask once volume reaches 0.
        startFadeOut();
    }

}
