// Stand-in for ExoPlayer, which is not served here: the player. It renders no sound; it reads the media
// through its data-source chain, takes the duration with jaudiotagger and keeps the playback
// position on the clock, telling its listeners on the main thread as ExoPlayer does.
package d.f.a.b;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import d.f.a.b.p6.p0;

import org.jaudiotagger.audio.AudioFileIO;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Simulates playback without producing audio. Preparing fetches the media file on a worker thread
 * and reads its length from there. While playing, the position is worked out from the elapsed real
 * time. A delayed callback on the main thread marks the end of the media.
 */
public class o2 implements c5 {
    private static final long TIME_UNSET = -9223372036854775807L;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<a_2> listeners = new CopyOnWriteArrayList<>();
    private final Runnable ended = () -> setState(4);
    private final int audioSessionId;
    private d.f.a.b.h6.z audioAttributes;
    private boolean handleAudioFocus;
    private int wakeMode;
    private float volume = 1f;
    private p0 mediaSource;
    private int preparation;
    private int state = 1;
    private boolean playWhenReady;
    private long durationMs = TIME_UNSET;
    private long positionMs;
    private long playingSinceMs;

    o2(Context context) {
        audioSessionId = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).generateAudioSessionId();
    }

    /** Audio attributes, and whether the player should handle audio focus itself. */
    public void Y(d.f.a.b.h6.z audioAttributes, boolean handleAudioFocus) {
        // These are only stored and nothing here reads them, unlike ExoPlayer, which applies the
        // attributes and, when asked to, requests audio focus.
        this.audioAttributes = audioAttributes;
        this.handleAudioFocus = handleAudioFocus;
    }

    /** Wake mode. */
    public void c(int wakeMode) {
        // This is only stored and no wake lock is ever taken, unlike ExoPlayer.
        this.wakeMode = wakeMode;
    }

    /** Media source. */
    public void b(p0 mediaSource) {
        this.mediaSource = mediaSource;
    }

    /** Prepare: reads the media off the main thread, then reports ready, or an error. */
    public void f() {
        if (mediaSource == null) {
            return;
        }
        p0 source = mediaSource;
        int current = ++preparation;
        setState(2);
        new Thread(() -> {
            long duration = TIME_UNSET;
            u4 error = null;
            try {
                File media = source.a();
                duration = Math.round(AudioFileIO.read(media).getAudioHeader().getPreciseTrackLength() * 1000);
            } catch (FileNotFoundException e) {
                error = new u4("Media not found", e, u4.ERROR_CODE_IO_FILE_NOT_FOUND);
            } catch (IOException e) {
                error = new u4("Media could not be read", e, u4.ERROR_CODE_IO_UNSPECIFIED);
            } catch (Exception e) {
                error = new u4("Media is not audio that can be read", e, u4.ERROR_CODE_PARSING_CONTAINER_MALFORMED);
            }
            long readDuration = duration;
            u4 readError = error;
            handler.post(() -> {
                if (current != preparation) {
                    return;
                }
                if (readError != null) {
                    setState(1);
                    for (a_2 listener : listeners) {
                        listener.O(readError);
                        listener.i0(readError);
                    }
                } else {
                    durationMs = readDuration;
                    positionMs = 0;
                    setState(3);
                }
            });
        }, "player-load").start();
    }

    /** Seek, in milliseconds. */
    public void o(long positionMs) {
        this.positionMs = durationMs == TIME_UNSET ? positionMs : Math.max(0, Math.min(durationMs, positionMs));
        if (state == 4) {
            setState(3);
        } else {
            restartClock();
        }
    }

    /** Volume, from 0 to 1. */
    public void j(float volume) {
        // This is only stored; no sound is produced, so the volume has no effect.
        this.volume = volume;
    }

    /** Release. */
    public void a() {
        preparation++;
        handler.removeCallbacks(ended);
        listeners.clear();
        mediaSource = null;
        state = 1;
    }

    @Override
    public void l(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        restartClock();
        for (a_2 listener : listeners) {
            listener.o0(isPlaying());
        }
    }

    @Override
    public void h() {
        l(true);
    }

    @Override
    public void pause() {
        l(false);
    }

    /** There is one item, so there is no next one. */
    @Override
    public void T() {
    }

    @Override
    public void W() {
        o(0);
    }

    @Override
    public void C(boolean reset) {
        preparation++;
        positionMs = getCurrentPosition();
        if (reset) {
            mediaSource = null;
            durationMs = TIME_UNSET;
            positionMs = 0;
        }
        setState(1);
    }

    @Override
    public void s(a_2 listener) {
        listeners.add(listener);
    }

    @Override
    public void G(a_2 listener) {
        listeners.remove(listener);
    }

    @Override
    public boolean isPlaying() {
        return playWhenReady && state == 3;
    }

    @Override
    public long getCurrentPosition() {
        if (!isPlaying()) {
            return positionMs;
        }
        return Math.min(durationMs, positionMs + SystemClock.elapsedRealtime() - playingSinceMs);
    }

    @Override
    public long getDuration() {
        return durationMs;
    }

    @Override
    public int getAudioSessionId() {
        return audioSessionId;
    }

    private void setState(int state) {
        positionMs = getCurrentPosition();
        this.state = state;
        restartClock();
        for (a_2 listener : listeners) {
            listener.V(state);
        }
    }

    /** While playing, the position follows the clock and the end is due when the media runs out. */
    private void restartClock() {
        handler.removeCallbacks(ended);
        if (isPlaying()) {
            playingSinceMs = SystemClock.elapsedRealtime();
            handler.postDelayed(ended, Math.max(0, durationMs - positionMs));
        }
    }
}
