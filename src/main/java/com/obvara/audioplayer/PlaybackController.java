/*
 * Links an AudioPlayer to a notification and a MediaSessionCompat for a bound Service, and emits
 * notification actions to JavaScript. setupNotification builds the notification manager and the
 * session connector with adapter objects that call back into this controller for artwork, title,
 * artist, metadata and the launch intent. Artwork loads lazily: a metadata build while
 * artworkLoaded is false starts a background thread. That thread stores the bitmap and calls the
 * notification manager, then on the UI thread calls the connector and sets artworkLoaded. Because
 * the loader uses both notificationManager and mediaSessionConnector, setupNotification must run
 * before metadata is built.
 */
package com.obvara.audioplayer;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.UiThreadUtil;
import com.facebook.react.bridge.WritableMap;
import com.dramevex.rewind.R;
import com.dramevex.rewind.image.ImageDecoder;

public class PlaybackController {

    public static String channelId  =  "rewind_channel";
    public static int notificationId = 1984;

    final AudioPlayer player;
    final Service service;


    private final ReactContext reactContext;

    private d.f.a.b.l6.a.n mediaSessionConnector;

    /**
     * Written by the artwork thread and read by DescriptionAdapter and createMetadata. It is null
     * until a load succeeds, and it is cleared when a running load is replaced or the bitmap was
     * recycled.
     */
    Bitmap artwork;

    private Thread artworkThread;
    private com.google.android.exoplayer2.ui.t notificationManager;

    private boolean artworkLoaded = false;

    PlaybackController(Service service, AudioPlayer player, ReactContext reactContext) {
       this.player = player;
       this.service = service;
       this.reactContext =  reactContext;

    }

    final  void sendNotificationAction(String action){
        WritableMap  map= Arguments.createMap();
        map.putString("name", action);
        AudioEffectUtils.emitEvent(this.reactContext, "NOTIFICATION_ACTION_EVENT", map);

    }

    private Bitmap getArtwork(){

        // While not loaded, every call interrupts any running load and starts a new one, so
        // repeated metadata builds keep replacing the loader until one finishes.
        if(!this.artworkLoaded) {
            NowPlayingInfo nowPlayingInfo = this.player.getNowPlayingInfo();
            String artworkValue = nowPlayingInfo.artwork;
            boolean base64 = nowPlayingInfo.base64;
            if(artworkValue != null) {
               startArtworkLoad(artworkValue, base64);
            }
        }

        if(artwork != null && artwork.isRecycled()) {
            artwork = null;
        }
        return artwork;
    }

   final PendingIntent createContentIntent(){
        Intent contentIntent = this.reactContext.getPackageManager().getLaunchIntentForPackage(this.reactContext.getPackageName());
        // From Android 12 a PendingIntent must state its mutability, so FLAG_MUTABLE is passed
        // there and 0 on earlier versions. Request code 0 makes every call target the same
        // PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PendingIntent.getActivity(this.reactContext, 0, contentIntent, PendingIntent.FLAG_MUTABLE);
        } else {
            return PendingIntent.getActivity(this.reactContext, 0, contentIntent, 0);
        }
    }

   final MediaMetadataCompat createMetadata(){
        NowPlayingInfo songInfo = this.player.getNowPlayingInfo();
       if(songInfo == null){
           return null;
       }
        MediaMetadataCompat.Builder metadata = new MediaMetadataCompat.Builder();
        metadata.putString(MediaMetadataCompat.METADATA_KEY_TITLE, songInfo.title);
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ARTIST, songInfo.artist);
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ALBUM, songInfo.album);
        // -9223372036854775807L marks an unset duration
        metadata.putLong(MediaMetadataCompat.METADATA_KEY_DURATION, this.player.getDuration() == -9223372036854775807L ? -1L : this.player.getDuration());
        // On the first build for a track this returns whatever bitmap is still stored, which can
        // be the previous track's because resetArtwork keeps it.
        Bitmap artwork = getArtwork();
        metadata.putString(MediaMetadataCompat.METADATA_KEY_ART_URI, songInfo.artwork);
        metadata.putBitmap(MediaMetadataCompat.METADATA_KEY_ART, artwork);
       return metadata.build();
    }



    private void onArtworkReady(){
        this.mediaSessionConnector.E();
        this.artworkLoaded = true;
    }

    /**
     * Runs on the artwork thread. A null bitmap leaves artworkLoaded false, so the next metadata
     * build tries again. An interrupted load stores nothing.
     */
    private void loadArtwork(boolean base64, String url) {
        Bitmap bitmap = null;
        if(base64) {
            bitmap = ImageDecoder.decodeBase64(url);
        }else {
            bitmap = ImageDecoder.getCachedBitmap(url);
        }
        // The interrupt check drops a result whose load was superseded by startArtworkLoad or
        // resetArtwork.
        if(bitmap != null && !Thread.currentThread().isInterrupted()) {
            this.artwork = bitmap;
            this.notificationManager.o();
            UiThreadUtil.runOnUiThread(this::onArtworkReady);
        }
    }

    private void startArtworkLoad(String  artworkValue, boolean base64) {

        // Interrupting only sets a flag that loadArtwork checks after decoding. The old bitmap is
        // cleared here so that getArtwork returns null until the new load stores its result.
        if(this.artworkThread != null && this.artworkThread.isAlive()){
            this.artworkThread.interrupt();
            this.artwork = null;
        }
        this.artworkThread = new Thread(()-> loadArtwork(base64, artworkValue));
        this.artworkThread.start();


    }

    void setupNotification() {
        // On a repeat call the old manager gets t(null) before it is replaced, matching the t call
        // with the forwarding player at the end.
        if (this.notificationManager != null) {
            this.notificationManager.t(null);
        }
        this.notificationManager = new NotificationManagerBuilder(this.service, notificationId, channelId)
                .c(R.string.channelName)
                .b(R.string.channelDesc)
                .e(new DescriptionAdapter (this ))
                .f(new NotificationListener(this))
                .j(R.drawable.ic_rewind_small)
                .i(R.drawable.previous)
                .k(R.drawable.stop)
                .g(R.drawable.pause)
                .h(R.drawable.play)
                .d(R.drawable.next)
                .a();


        this.notificationManager.u(0);
        this.notificationManager.A(false);
        this.notificationManager.w(true);
        this.notificationManager.z(true);
        MediaSessionCompat mediaSessionCompat = new MediaSessionCompat(this.reactContext, "RewindPlayer");
        mediaSessionCompat.setActive(true);
        this.notificationManager.s(mediaSessionCompat.getSessionToken());
        mediaSessionConnector = new d.f.a.b.l6.a.n(mediaSessionCompat);
        mediaSessionConnector.J(new MetadataProvider(this));
        mediaSessionConnector.I(new MediaButtonHandler(this));
        // The connector and the notification manager receive the same ForwardingAudioPlayer, which
        // wraps the underlying player, so both act on one object.
        ForwardingAudioPlayer forwardingAudioPlayer = new ForwardingAudioPlayer(this, player.getPlayer());
        mediaSessionConnector.K(forwardingAudioPlayer);
        this.notificationManager.t(forwardingAudioPlayer);
    }


    /**
     * Swaps in the null-returning EmptyMetadataProvider; it does nothing until setupNotification
     * has created the connector.
     */
    public void clearMetadataProvider(){
        if(this.mediaSessionConnector != null) {
            mediaSessionConnector.J(EmptyMetadataProvider.INSTANCE);
        }
    }

    public com.google.android.exoplayer2.ui.t getNotificationManager() {
        return notificationManager;
    }

    /**
     * Interrupts a running load so its result is dropped, then sets artworkLoaded. False makes the
     * next metadata build load artwork again, true stops loads, and the stored bitmap is kept
     * either way.
     */
    public void resetArtwork(Boolean flag){

        if(this.artworkThread != null && this.artworkThread.isAlive()){
            this.artworkThread.interrupt();
        }
        this.artworkLoaded = flag;
    }
}
