/*
 * React Native module, registered as RNAudioPlayer, that exposes playback, volume and
 * notification-control methods to JavaScript by forwarding them to the PlayerBinder of a bound
 * AudioService. The constructor binds the service, registers a local-broadcast receiver for
 * AUDIO_FOCUS, creates the volume and audio-focus helpers and registers a headset receiver. The
 * binder field is set only when onServiceConnected runs, so the React methods that use it expect
 * the connection to exist first. prepare and play attach player listeners that answer their
 * JavaScript callbacks when the player reaches the ready or ended state. Teardown abandons audio
 * focus, unregisters the headset receiver, releases the player and unbinds the service.
 */
package com.obvara.audioplayer;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.google.firebase.crashlytics.i;

import d.f.a.b.a5;
import d.f.a.b.b5;
import d.f.a.b.b6;
import d.f.a.b.c5;
import d.f.a.b.d5;
import d.f.a.b.d6;
import d.f.a.b.f4;
import d.f.a.b.i4;
import d.f.a.b.j2;
import d.f.a.b.p6.t1;
import d.f.a.b.r6.l0;
import d.f.a.b.u4;
import d.f.a.b.w4;
import d.f.a.b.z4;

import java.util.List;

public class RNAudioPlayerModule extends ReactContextBaseJavaModule {
    /**
     * Serves both as the local-broadcast action that ActionReceiver listens for and as the event
     * name emitted to JavaScript.
     */
    public static String EVENT_NAME = "AUDIO_FOCUS";
    /**
     * A null passed in the error or result slot, so callbacks receive arguments in (error, result)
     * order.
     */
    private static final Object NULL = null;
    private HeadsetReceiver mHeadSetReceiver;
    private final AudioFocusHelper audioFocusManager;

    private final VolumeHelper audioMngHelper;
    private final ReactContext context;
    /**
     * Set on the main thread by onServiceConnected and null until then; bindService and
     * unBoundService check it to decide whether to act.
     */
    private PlayerBinder audioServiceBinder = null;


    public RNAudioPlayerModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.context = reactContext;
        // Binding starts first, so the connection can complete while the helpers and receivers are
        // set up.
        bindService();
        ActionReceiver actionReceiver = new ActionReceiver();
        LocalBroadcastManager.getInstance(reactContext).registerReceiver(actionReceiver, new IntentFilter(EVENT_NAME));
        this.audioMngHelper = new VolumeHelper(reactContext);
        this.audioFocusManager = new AudioFocusHelper(reactContext);
        registerHeadSet(reactContext);

    }

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i("ServiceConnnection", "Service connection audio service binder");
            // The cast holds because AudioService.onBind returns its PlayerBinder. The binder gets
            // the React context right after connecting.
            audioServiceBinder = (PlayerBinder) service;
            audioServiceBinder.initialize(context);
            Log.i("ServiceConnnection", "Service connection audio service binder complete");
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i("ServiceConnnection", "Service disconnected");
        }
    };

    /**
     * BIND_AUTO_CREATE creates AudioService if it isn't running. This runs from both the
     * constructor and initialize, and once the binder is set, later calls do nothing.
     */
    private void bindService(){
        if(audioServiceBinder == null) {
            Intent i = new Intent(context, AudioService.class);
            context.bindService(i, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }


    /**
     * Abandons audio focus and unregisters the headset receiver. Clearing the field makes a second
     * call skip unregistering; if unregistering throws, the error is printed and the field stays
     * set.
     */
    private void free(){
        if (audioFocusManager != null) {
            audioFocusManager.abandonAudioFocus();
        }
        if (this.mHeadSetReceiver != null) {
            try {
                context.unregisterReceiver(this.mHeadSetReceiver);
                this.mHeadSetReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * Listens for audio becoming noisy, headset plug changes and Bluetooth headset connection
     * changes. The receiver registered here is the one that free removes.
     */
    private void registerHeadSet(Context context) {
        this.mHeadSetReceiver = new HeadsetReceiver();
        IntentFilter headFilter = new IntentFilter();
        headFilter.addAction("android.media.AUDIO_BECOMING_NOISY");
        headFilter.addAction("android.intent.action.HEADSET_PLUG");
        headFilter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");
        context.registerReceiver(this.mHeadSetReceiver, headFilter);
    }
    /**
     * Unbinds only when the connection has delivered a binder.
     */
    private void unBoundService(){
        if(audioServiceBinder !=null) {
            context.unbindService(serviceConnection);
        }
    }

    /**
     * Passes enable to the manager method paired with each command name, and an unknown name does
     * nothing. For seek, disabling swaps in the empty metadata provider and enabling does nothing.
     */
    @ReactMethod
    public void enableControl(String command, boolean enable){
        // Requires a connected binder and a manager already built by setupNotification, and
        // neither is null-checked here.
        com.google.android.exoplayer2.ui.t notificationManager = audioServiceBinder.getPlaybackController().getNotificationManager();
        switch (command){

            case "playPause":
                notificationManager.x(enable);
                break;
            case "stop":
                notificationManager.B(enable);
                break;
            case "seek":
                if(!enable){
                    audioServiceBinder.getPlaybackController().clearMetadataProvider();
                }
                break;
            case "nextTrack":
                notificationManager.v(enable);
                break;
            case "previousTrack":
                notificationManager.y(enable);
                break;
        }
    }

    /**
     * Reports the position in seconds together with whether the player is playing; for example,
     * 12500 ms becomes 12.5. The callback runs on the UI thread and is skipped when there is no
     * player.
     */
    @ReactMethod
    public void getCurrentTime(Callback callback) {
        if (audioServiceBinder.getAudioPlayer() != null) {
            UiThreadUtil.runOnUiThread(() -> callback.invoke(
                audioServiceBinder.getAudioPlayer().getCurrentPosition() * 0.001,
                audioServiceBinder.getAudioPlayer().isPlaying()
            ));
        }
    }
    @Override
    public String getName() {
       return "RNAudioPlayer";
    }

    /**
     * Calls back (null, {volume}) with the percentage from VolumeHelper. A RuntimeException from
     * invoke is logged and any other exception is printed, so neither reaches JavaScript.
     */
    @ReactMethod
    public void getSystemVolume(final Callback callback) {
        WritableMap result = Arguments.createMap();
        result.putDouble("volume", audioMngHelper.getVolumePercent());
        try {
            callback.invoke(NULL, result);
        }
        catch (RuntimeException e) {
            Log.e("RNSoundModule", "Exception", e);
            return;
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * React calls this after construction, and it binds again if the binder is still unset.
     */
    @Override
    public void initialize(){
        bindService();
    }

    /**
     * Teardown runs only when a connected binder has a player. It frees focus and the headset
     * receiver, releases the player and unbinds, in that order.
     */
    @Override
    public void onCatalystInstanceDestroy() {
        if(audioServiceBinder != null && audioServiceBinder.getAudioPlayer()!=null) {
            free();
            audioServiceBinder.getAudioPlayer().release();
            this.unBoundService();
        }
    }

    /**
     * Runs on the UI thread and passes the player's audio session id to the effect panel for the
     * current activity.
     */
    @ReactMethod
    public void openEqualizer(){
        UiThreadUtil.runOnUiThread(() -> {
            int audioSessionId = audioServiceBinder.getAudioPlayer().getAudioSessionId();
            AudioEffectUtils.openAudioEffectPanel(getCurrentActivity(), audioSessionId);
        });

    }
    /**
     * The callback is invoked right after fadeOut returns, not when the fade ends.
     */
    @ReactMethod
    public void pause(Callback callback){
        audioServiceBinder.getAudioPlayer().fadeOut();
        callback.invoke();
    }

    /**
     * Requests audio focus, registers a listener that reports the end of playback, then resumes.
     * Each call adds a new listener, and each listener removes itself at its first end state.
     */
    @ReactMethod
    public void play(Callback callback){
        if (audioFocusManager != null) {
            audioFocusManager.requestAudioFocus();
        }

        // Only V has logic; every other callback forwards its arguments to the b5 static method
        // paired with it.
        audioServiceBinder.getAudioPlayer().addListener(new c5.a_2() {
            @Override
            public void V(int state){
                // 4: playback ended
                if (state == 4) {
                    // The callback can be invoked once, so this listener stops at the first end.
                    audioServiceBinder.getAudioPlayer().getPlayer().G(this);
                    // If invoking with true throws, the failure is printed and the callback is
                    // invoked with false.
                    try {
                        callback.invoke(true);
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        callback.invoke(false);
                    }
                }
            }

            @Override
            public void A(int repeatMode) {
                b5.p(this, repeatMode);
            }

            @Override
            public void B(boolean playWhenReady, int playbackState) {
                b5.s(this, playWhenReady, playbackState);
            }

            @Override
            public void C(boolean isPlaying) {
                b5.i(this, isPlaying);
            }

            @Override
            public void D(int reason) {
                b5.t(this, reason);
            }

            @Override
            public void E(d.f.a.b.h6.z parameters) {
                b5.a(this, parameters);
            }

            @Override
            public void H(d6 e) {
                b5.D(this, e);
            }

            @Override
            public void J(boolean isLoading) {
                b5.g(this, isLoading);
            }

            @Override
            public void K() {
                b5.v(this);
            }

            @Override
            public void L() {
                b5.x(this);
            }

            @Override
            public void M(f4 mediaItem, int reason) {
                b5.j(this, mediaItem, reason);
            }

            @Override
            public void O(u4 error) {
                b5.q(this, error);
            }

            @Override
            public void P(z4 mediaMetadata) {
                b5.b(this, mediaMetadata);
            }

            @Override
            public void R(b6 timeline, int reason) {
                b5.B(this, timeline, reason);
            }

            @Override
            public void S(float volume) {
                b5.F(this, volume);
            }

            @Override
            public void W(boolean playWhenReady, int reason) {
                b5.m(this, playWhenReady, reason);
            }

            @Override
            public void Z(t1 trackGroups, l0 trackSelections) {
                b5.C(this, trackGroups, trackSelections);
            }

            @Override
            public void a0(j2 audioAttributes) {
                b5.d(this, audioAttributes);
            }

            @Override
            public void b(boolean isLoading) {
                b5.z(this, isLoading);
            }

            @Override
            public void c0(i4 repeatMode) {
                b5.k(this, repeatMode);
            }

            @Override
            public void d0(boolean shuffleModeEnabled) {
                b5.y(this, shuffleModeEnabled);
            }

            @Override
            public void e0(int width, int height) {
                b5.A(this, width, height);
            }

            @Override
            public void h0(c5 player, a5 events) {
                b5.f(this, player, events);
            }

            @Override
            public void i0(u4 error) {
                b5.r(this, error);
            }

            @Override
            public void j(int playbackState) {
                b5.w(this, playbackState);
            }

            @Override
            public void k(List cues) {
                b5.c(this, cues);
            }

            @Override
            public void m0(int playbackState, boolean playWhenReady) {
                b5.e(this, playbackState, playWhenReady);
            }

            @Override
            public void o0(boolean isPlaying) {
                b5.h(this, isPlaying);
            }

            @Override
            public void q(d.f.a.b.u6.l0 videoSize) {
                b5.E(this, videoSize);
            }

            @Override
            public void u(w4 mediaMetadata) {
                b5.n(this, mediaMetadata);
            }

            @Override
            public void v(d.f.a.b.o6.d_2 cueGroup) {
                b5.l(this, cueGroup);
            }

            @Override
            public void z(d5 oldPosition, d5 newPosition, int reason) {
                b5.u(this, oldPosition, newPosition, reason);
            }
        });
        // Playback resumes only after the end listener is attached.
        audioServiceBinder.getAudioPlayer().resume();
        
    }


    /**
     * Clears the artwork-loaded flag so that the new track's artwork is fetched, loads the url,
     * then attaches a listener that answers the callback on ready or on error.
     */
    @ReactMethod
    public void prepare(String url, Callback callback){
        audioServiceBinder.getPlaybackController().resetArtwork(false);

        AudioPlayer player = audioServiceBinder.getAudioPlayer();
        player.load(url);
        player.addListener(new c5.a_2() {
            @Override
            public void V(int state){
                // 3: ready to play
                if(state == 3) {
                    WritableMap result = Arguments.createMap();
                    // Milliseconds become seconds; for example, 215000 gives 215.0, sent as (null,
                    // {duration}).
                    result.putDouble("duration", player.getDuration() * .001);
                    try {
                        callback.invoke(NULL, result);
                    } catch (RuntimeException e) {
                        Log.e("RNSoundModule", "Exception", e);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void O(u4 e) {
                WritableMap result = Arguments.createMap();
                try {
                    // On error the exception goes to i.a().c and the session id to
                    // AudioEffectUtils.sendCloseAudioSession. The callback then gets ({type: e.l},
                    // null), and only a RuntimeException is caught.
                    i.a().c(e);
                    AudioEffectUtils.sendCloseAudioSession(context, player.getAudioSessionId());
                    result.putInt("type",e.l);
                    callback.invoke(result, NULL);
                }
                catch (RuntimeException ex) {
                    Log.e("RNSoundModule", "Exception", ex);
                    return;
                }
            }

            // These remaining callbacks forward unchanged to b5, as in play.
            @Override
            public void A(int repeatMode) {
                b5.p(this, repeatMode);
            }

            @Override
            public void B(boolean playWhenReady, int playbackState) {
                b5.s(this, playWhenReady, playbackState);
            }

            @Override
            public void C(boolean isPlaying) {
                b5.i(this, isPlaying);
            }

            @Override
            public void D(int reason) {
                b5.t(this, reason);
            }

            @Override
            public void E(d.f.a.b.h6.z parameters) {
                b5.a(this, parameters);
            }

            @Override
            public void H(d6 e) {
                b5.D(this, e);
            }

            @Override
            public void J(boolean isLoading) {
                b5.g(this, isLoading);
            }

            @Override
            public void K() {
                b5.v(this);
            }

            @Override
            public void L() {
                b5.x(this);
            }

            @Override
            public void M(f4 mediaItem, int reason) {
                b5.j(this, mediaItem, reason);
            }

            @Override
            public void P(z4 mediaMetadata) {
                b5.b(this, mediaMetadata);
            }

            @Override
            public void R(b6 timeline, int reason) {
                b5.B(this, timeline, reason);
            }

            @Override
            public void S(float volume) {
                b5.F(this, volume);
            }

            @Override
            public void W(boolean playWhenReady, int reason) {
                b5.m(this, playWhenReady, reason);
            }

            @Override
            public void Z(t1 trackGroups, l0 trackSelections) {
                b5.C(this, trackGroups, trackSelections);
            }

            @Override
            public void a0(j2 audioAttributes) {
                b5.d(this, audioAttributes);
            }

            @Override
            public void b(boolean isLoading) {
                b5.z(this, isLoading);
            }

            @Override
            public void c0(i4 repeatMode) {
                b5.k(this, repeatMode);
            }

            @Override
            public void d0(boolean shuffleModeEnabled) {
                b5.y(this, shuffleModeEnabled);
            }

            @Override
            public void e0(int width, int height) {
                b5.A(this, width, height);
            }

            @Override
            public void h0(c5 player, a5 events) {
                b5.f(this, player, events);
            }

            @Override
            public void i0(u4 error) {
                b5.r(this, error);
            }

            @Override
            public void j(int playbackState) {
                b5.w(this, playbackState);
            }

            @Override
            public void k(List cues) {
                b5.c(this, cues);
            }

            @Override
            public void m0(int playbackState, boolean playWhenReady) {
                b5.e(this, playbackState, playWhenReady);
            }

            @Override
            public void o0(boolean isPlaying) {
                b5.h(this, isPlaying);
            }

            @Override
            public void q(d.f.a.b.u6.l0 videoSize) {
                b5.E(this, videoSize);
            }

            @Override
            public void u(w4 mediaMetadata) {
                b5.n(this, mediaMetadata);
            }

            @Override
            public void v(d.f.a.b.o6.d_2 cueGroup) {
                b5.l(this, cueGroup);
            }

            @Override
            public void z(d5 oldPosition, d5 newPosition, int reason) {
                b5.u(this, oldPosition, newPosition, reason);
            }
        });
    }

    /**
     * Frees focus and the headset receiver, then releases the player; unlike
     * onCatalystInstanceDestroy, it keeps the service bound.
     */
    @ReactMethod
    public void release(){
        free();
        audioServiceBinder.getAudioPlayer().release();
    }


    @ReactMethod
    public void setCurrentTime(Float currentTime, boolean play){
        // Seconds become rounded milliseconds, so 12.3456 gives 12346; the play flag goes to
        // AudioPlayer.play together with the position.
        audioServiceBinder.getAudioPlayer().play(Math.round( currentTime* 1000), play);
    }

    /**
     * Missing keys become null and a missing base64 key means false. The built NowPlayingInfo
     * replaces the player's info, which DescriptionAdapter and createMetadata read.
     */
    @ReactMethod
    public  void setNowPlaying(ReadableMap nowPlayingInfo){
        String title = nowPlayingInfo.hasKey("title") ?  nowPlayingInfo.getString("title"): null;
        String author =nowPlayingInfo.hasKey("artist") ?  nowPlayingInfo.getString("artist"): null;
        String album = nowPlayingInfo.hasKey("album") ?  nowPlayingInfo.getString("album"): null;
        String artwork = nowPlayingInfo.hasKey("artwork") ?  nowPlayingInfo.getString("artwork"): null;
        boolean base64 = nowPlayingInfo.hasKey("base64") && nowPlayingInfo.getBoolean("base64");
        audioServiceBinder.getAudioPlayer().setNowPlayingInfo(new NowPlayingInfo(title, author, album, artwork, base64));
    }


    @ReactMethod
    public void setVolume(Float maxVolume, Float minVolume){
        audioServiceBinder.getAudioPlayer().setVolume(maxVolume);
    }

    @ReactMethod
    public void setSystemVolume(int volume){
        audioMngHelper.setVolumePercent(volume);
    }

    @ReactMethod
    public void showSystemStreamVolumeUI() {
        this.audioMngHelper.refreshVolumeUi();
    }

    /**
     * Order matters: the artwork flag is reset before the new info is stored, so the next metadata
     * build loads the new artwork, and the manager call comes after both. Exceptions, including
     * those from an unconnected binder, are printed and swallowed.
     */
    @ReactMethod
    public void updatePlayback(ReadableMap options){
        try {
            audioServiceBinder.getPlaybackController().resetArtwork(false);
            setNowPlaying(options);
            audioServiceBinder.getPlaybackController().getNotificationManager().o();
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }
    

    /**
     * Handles local AUDIO_FOCUS broadcasts. A type extra of HeadSetReceiver fades the player out
     * when the binder is set, and every type is re-emitted to JavaScript as {type}.
     */
    public class ActionReceiver extends BroadcastReceiver {
        ActionReceiver(){

        }
        @Override
        public void onReceive(Context context, Intent intent) {

            String type = intent.getStringExtra("type");
            WritableMap map = Arguments.createMap();
            // The constant comes first in equals, so a missing type extra fails the check instead
            // of throwing.
            if("HeadSetReceiver".equals(type) && audioServiceBinder != null){
                RNAudioPlayerModule.this.audioServiceBinder.getAudioPlayer().fadeOut();
            }
            map.putString("type", type);
            AudioEffectUtils.emitEvent(getReactApplicationContext(), EVENT_NAME, map);
        }


    }
}
