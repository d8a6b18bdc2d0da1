/*
 * Exercises the RNAudioPlayer native module under Robolectric. Each test starts the app, prepares
 * silent WAV files and moves playback forward by idling the main looper. Results are read from
 * JsReply callbacks, from the JS calls recorded on the context and from the posted notification.
 * They are also read from the AudioManager shadow and, through reflection, from the binder's
 * player and media session state. startApp and releasePlayer bracket each test, so no player
 * carries over.
 */
package com.obvara.audioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.media.MediaMetadataCompat;
import android.util.Base64;
import android.view.KeyEvent;

import com.dramevex.rewind.JsReply;
import com.dramevex.rewind.StartTest;
import com.dramevex.rewind.image.ImageDecoderTest;
import com.facebook.react.modules.storage.c_2;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.obvara.audioTagger.RNAudioTaggerModuleTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import d.e.m.o0;
import d.f.a.b.c5;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RNAudioPlayerModuleTest {
    private ReactApplicationContext context;
    private RNAudioPlayerModule module;
    private PlayerBinder binder;

    @Before
    public void startApp() {
        o0 host = StartTest.startApp();
        context = host.getReactContext();
        module = (RNAudioPlayerModule) host.getNativeModules().get("RNAudioPlayer");
        // Read from the module's audioServiceBinder field, so tests can reach the player and the
        // playback controller directly.
        binder = ReflectionHelpers.getField(module, "audioServiceBinder");
        // Every test starts with the same title, artist and album and no artwork.
        module.setNowPlaying(nowPlaying(null, false));
    }

    /** A player left playing would go on into the next test and post its notification there. */
    @After
    public void releasePlayer() {
        binder.getAudioPlayer().release();
        // Idling runs the work that release posted before the next test begins.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static WritableMap nowPlaying(String artwork, boolean base64) {
        WritableMap info = Arguments.createMap();
        info.putString("title", "Night Drive");
        info.putString("artist", "The Tapes");
        info.putString("album", "Roads");
        info.putString("artwork", artwork);
        info.putBoolean("base64", base64);
        return info;
    }

    private static String song(int seconds) throws Exception {
        return Uri.fromFile(RNAudioTaggerModuleTest.writeWav("song" + seconds + ".wav", seconds)).toString();
    }

    private List<Object> prepare(String url) throws Exception {
        JsReply reply = new JsReply();
        module.prepare(url, reply);
        // The callback's arguments are an error followed by a result.
        return reply.await().args;
    }

    private static Map<String, Object> map(Object readableMap) {
        return ((ReadableMap) readableMap).toHashMap();
    }

    /** Runs the main looper until the condition holds, for up to five seconds. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // 250 rounds of a 20 ms sleep give the five seconds. The final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void prepareCallsBackDurationOrRecordedError() throws Exception {
        List<Object> ready = prepare(song(2));
        assertNull(ready.get(0));
        assertEquals(Map.of("duration", 2.0), map(ready.get(1)));

        List<Object> failed = prepare("file:///music/missing.wav");
        // A missing file reports error type 2005 with no result, and the failure is also logged
        // under the Crashlytics tag.
        assertEquals(Map.of("type", 2005), map(failed.get(0)));
        assertNull(failed.get(1));
        assertFalse(ShadowLog.getLogsForTag("Crashlytics").isEmpty());
    }

    private Notification notification() {
        return shadowOf(context.getSystemService(NotificationManager.class)).getNotification(PlaybackController.notificationId);
    }

    private List<String> actions() {
        List<String> titles = new ArrayList<>();
        for (Notification.Action action : notification().actions) titles.add(action.title.toString());
        return titles;
    }

    private MediaMetadataCompat sessionMetadata() {
        // Two reflective hops, to the controller's mediaSessionConnector and then its metadata
        // field. Both field names must match.
        return ReflectionHelpers.getField(ReflectionHelpers.getField(binder.getPlaybackController(), "mediaSessionConnector"), "metadata");
    }

    private List<Object> lastEvent(String name) {
        List<List<Object>> calls = context.getJSCalls();
        // Scans from the newest call back, so it returns the most recent event of that name, or
        // null if none was sent. Each call is the event name followed by its payload.
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).get(0).equals(name)) return calls.get(i);
        }
        return null;
    }

    private void assertEvent(String name, String key, String value) {
        assertEquals(Map.of(key, value), map(lastEvent(name).get(1)));
    }

    @Test
    public void playFadesInAndCallsBackAtEndPauseFadesOutThenPauses() throws Exception {
        AudioPlayer player = binder.getAudioPlayer();
        prepare(song(1));
        List<Object> ends = new ArrayList<>();
        module.play(args -> ends.add(args[0]));
        assertNotNull(shadowOf(context.getSystemService(AudioManager.class)).getLastAudioFocusRequest());
        // Waiting until the volume reaches 1 means the fade-in is over.
        waitFor(() -> player.volume >= 1f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(List.of(true), ends);
        module.setCurrentTime(0f, false);
        // Seeking back to 0 and idling two more seconds must leave a single entry: the end
        // callback is not called again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(List.of(true), ends);

        prepare(song(3));
        // Preparing another song while playing keeps the player playing.
        assertTrue(player.isPlaying());
        JsReply paused = new JsReply();
        module.pause(paused);
        // pause replies at once with no arguments, while the player goes on until its volume has
        // faded to 0.
        assertEquals(List.of(), paused.await().args);
        waitFor(() -> !player.isPlaying());
        assertTrue(player.volume <= 0f);
    }

    @Test
    public void currentTimeAndVolumes() throws Exception {
        prepare(song(3));
        module.setCurrentTime(1.5f, false);
        JsReply time = new JsReply();
        module.getCurrentTime(time);
        // The reply is the position in seconds followed by true.
        assertEquals(List.of(1.5, true), time.await().args);
        module.setVolume(0.25f, 0f);
        shadowOf(Looper.getMainLooper()).idle();
        // After the looper runs, the underlying player's own volume field holds the first
        // argument, 0.25.
        assertEquals(0.25f, (float) ReflectionHelpers.getField(binder.getAudioPlayer().getPlayer(), "volume"), 0f);

        AudioManager audio = context.getSystemService(AudioManager.class);
        module.setSystemVolume(50);
        // setSystemVolume takes a percent. With a maximum of 15, 50 gives ceil(7.5) = 8.
        int expected = (int) Math.ceil(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.5);
        assertEquals(expected, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        module.showSystemStreamVolumeUI();
        JsReply volume = new JsReply();
        module.getSystemVolume(volume);
        // The reply turns the level back into a percent with integer division: 8 × 100 / 15 = 53.
        // So it need not equal the 50 that was set.
        assertEquals(Map.of("volume", (double) (expected * 100 / audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC))),
                map(volume.await().args.get(1)));
    }

    @Test
    public void nowPlayingGoesOnSessionAndNotification() throws Exception {
        Bitmap cover = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        cover.compress(Bitmap.CompressFormat.PNG, 100, png);
        module.setNowPlaying(nowPlaying(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), true));
        prepare(song(2));
        // Artwork reaches the session asynchronously, so the test waits for it before reading the
        // other fields.
        waitFor(() -> sessionMetadata().getBitmap(MediaMetadataCompat.METADATA_KEY_ART) != null);
        MediaMetadataCompat metadata = sessionMetadata();
        assertEquals("Night Drive", metadata.getString(MediaMetadataCompat.METADATA_KEY_TITLE));
        assertEquals("The Tapes", metadata.getString(MediaMetadataCompat.METADATA_KEY_ARTIST));
        assertEquals("Roads", metadata.getString(MediaMetadataCompat.METADATA_KEY_ALBUM));
        // The duration is in milliseconds: the two-second song gives 2000.
        assertEquals(2000, metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION));
        waitFor(() -> notification().getLargeIcon() != null);
        assertEquals("Night Drive", notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("The Tapes", notification().extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        WritableMap next = nowPlaying(Uri.fromFile(ImageDecoderTest.pngFile(9, 9)).toString(), false);
        next.putString("title", "Coast");
        // updatePlayback sends the title Coast with a 9 by 9 PNG as a file URI, not Base64. The
        // notification title changes without a new prepare.
        module.updatePlayback(next);
        waitFor(() -> "Coast".equals(notification().extras.getCharSequence(Notification.EXTRA_TITLE).toString()));
        prepare(song(2));
        // The session shows the new artwork and title after the next prepare. A width of 9 tells
        // the new cover from the old 8 by 8 one.
        waitFor(() -> {
            Bitmap art = sessionMetadata().getBitmap(MediaMetadataCompat.METADATA_KEY_ART);
            return art != null && art.getWidth() == 9;
        });
        assertEquals("Coast", sessionMetadata().getString(MediaMetadataCompat.METADATA_KEY_TITLE));
    }

    @Test
    public void enableControlShowsOrHidesActions() throws Exception {
        prepare(song(2));
        shadowOf(Looper.getMainLooper()).idle();
        // By default Previous and Next are shown and Stop is not.
        assertEquals(List.of("Previous", "Pause", "Next"), actions());
        module.enableControl("nextTrack", false);
        module.enableControl("previousTrack", false);
        module.enableControl("stop", true);
        shadowOf(Looper.getMainLooper()).idle();
        // Disabling nextTrack and previousTrack removes their buttons, and enabling stop adds one
        // after Pause.
        assertEquals(List.of("Pause", "Stop"), actions());
    }

    @Test
    public void actionsButtonsHeadsetAndFocusReachJavaScript() throws Exception {
        prepare(song(5));
        shadowOf(Looper.getMainLooper()).idle();
        // Index 2 is Next in the default layout, so its pending intent must send nextTrack to
        // JavaScript.
        notification().actions[2].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEvent("NOTIFICATION_ACTION_EVENT", "name", "nextTrack");

        MediaButtonHandler buttons = new MediaButtonHandler(binder.getPlaybackController());
        c5 session = new ForwardingAudioPlayer(binder.getPlaybackController(), binder.getAudioPlayer().getPlayer());
        String[] pressed = {"pause", "nextTrack", "previousTrack"};
        // One, two and three headset-hook presses in a row must give pause, nextTrack and
        // previousTrack. Each burst gets 600 ms of looper time before its event is checked.
        for (int presses = 1; presses <= 3; presses++) {
            for (int i = 0; i < presses; i++) {
                buttons.a(session, new Intent(Intent.ACTION_MEDIA_BUTTON).putExtra(Intent.EXTRA_KEY_EVENT,
                        new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK)));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            assertEvent("NOTIFICATION_ACTION_EVENT", "name", pressed[presses - 1]);
        }

        context.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        shadowOf(Looper.getMainLooper()).idle();
        // Becoming noisy, the broadcast sent when headphones are unplugged, is reported as an
        // AUDIO_FOCUS event of type HeadSetReceiver.
        assertEvent("AUDIO_FOCUS", "type", "HeadSetReceiver");
        module.play(new JsReply());
        // play requests focus again, and the test calls that request's listener by hand with a
        // transient loss.
        shadowOf(context.getSystemService(AudioManager.class)).getLastAudioFocusRequest().listener
                .onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        shadowOf(Looper.getMainLooper()).idle();
        assertEvent("AUDIO_FOCUS", "type", "AUDIOFOCUS_LOSS_TRANSIENT");
    }

    @Test
    public void equalizerOpensForSessionAndReleaseFreesAll() throws Exception {
        prepare(song(2));
        module.openEqualizer();
        shadowOf(Looper.getMainLooper()).idle();
        Intent panel = shadowOf(context.getCurrentActivity()).getNextStartedActivity();
        assertEquals(AudioEffect.ACTION_DISPLAY_AUDIO_EFFECT_CONTROL_PANEL, panel.getAction());
        // The panel gets the player's audio session id. The default of -1 makes a missing extra
        // fail.
        assertEquals(binder.getAudioPlayer().getAudioSessionId(), panel.getIntExtra(AudioEffect.EXTRA_AUDIO_SESSION, -1));

        module.play(new JsReply());
        // Releasing while playing must abandon audio focus, drop the underlying player and
        // unregister any HeadsetReceiver.
        module.release();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(shadowOf(context.getSystemService(AudioManager.class)).getLastAbandonedAudioFocusRequest());
        assertNull(binder.getAudioPlayer().getPlayer());
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            assertFalse(receiver.broadcastReceiver instanceof HeadsetReceiver);
        }
    }

    @Test
    public void remoteMediaPlaysThroughDiskCache() throws Exception {
        byte[] wav = Files.readAllBytes(RNAudioTaggerModuleTest.writeWav("remote.wav", 2).toPath());
        AtomicInteger requests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.2", 0), 0);
        server.createContext("/music/remote.wav", exchange -> {
            requests.incrementAndGet();
            exchange.sendResponseHeaders(200, wav.length);
            exchange.getResponseBody().write(wav);
            exchange.close();
        });
        server.start();
        try {
            // Stores a maxCacheSize of 512 in the catalystLocalStorage table, as a JSON value
            // under rawData, before the first remote prepare.
            c_2.g0(context).getWritableDatabase().execSQL(
                    "INSERT INTO catalystLocalStorage (key, value) VALUES (?, ?)",
                    new Object[]{"maxCacheSize", "{\"rawData\":\"512\"}"});
            String url = "http://127.0.0.2:" + server.getAddress().getPort() + "/music/remote.wav";
            assertEquals(Map.of("duration", 2.0), map(prepare(url).get(1)));
            assertEquals(Map.of("duration", 2.0), map(prepare(url).get(1)));
            // Two prepares with only one request mean the second was served from the disk cache.
            assertEquals(1, requests.get());
            // The first log under this tag must be the cache size read from storage.
            assertEquals("512", ShadowLog.getLogsForTag("TEST@MediaSourceHelper").get(0).msg);
        } finally {
            server.stop(0);
        }
    }
}
