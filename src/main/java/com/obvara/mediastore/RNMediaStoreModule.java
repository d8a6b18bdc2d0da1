/*
 * Exposes device audio data to JavaScript as the native module "RNMediaStore". getPlayList and
 * getArtWork each start a new thread, so the content-resolver query or bitmap decode runs off the
 * calling thread, and the promise is settled from that thread. getPlayList walks the audio
 * collection into a map of track entries plus a count. getArtWork looks up one album's cover and
 * returns it as Base64 PNG text through toBase64. Both store their worker in mThread and set it
 * back to null when the worker finishes.
 */
package com.obvara.mediastore;

import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.ByteArrayOutputStream;
import java.io.FileDescriptor;
import java.io.IOException;

public class RNMediaStoreModule extends ReactContextBaseJavaModule {

    /**
     * Last worker thread started by getArtWork or getPlayList; each run sets it to null when it
     * ends.
     */
    private Thread mThread;

    public RNMediaStoreModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Returns the album art for an album id as Base64-encoded PNG, or null when no descriptor
     * opens, the file is no image or an IOException occurs. The id must parse as a decimal long;
     * Long.parseLong throws otherwise.
     */
    private String getArtWorkJAVA(final String uri) {
        // The album id is appended as the last path segment of this base URI, so id "42" gives a
        // URI ending in /albumart/42.
        Uri sArtworkUri = Uri.parse("content://media/external/audio/albumart");
        long long_uri = Long.parseLong(uri);
        Uri albumArtUri = ContentUris.withAppendedId(sArtworkUri, long_uri);
        ParcelFileDescriptor pfd = null;
        String art = null;
        try {
            // The descriptor is opened read-only; any IOException here, including a file that
            // cannot be opened, goes to the catch and leaves art null.
            pfd = getReactApplicationContext().getContentResolver().openFileDescriptor(albumArtUri, "r");
            if (pfd != null) {
                FileDescriptor fd = pfd.getFileDescriptor();
                Bitmap bitmap = BitmapFactory.decodeFileDescriptor(fd);
                // The descriptor is closed once decoding has read it, before the bitmap is
                // encoded; decodeFileDescriptor yields null for data it cannot decode as an image.
                pfd.close();
                if (bitmap != null) art = toBase64(bitmap);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return art;
    }

    /**
     * Queries every audio row of the external collection, ordered by modification date ascending,
     * and builds one map per row into "data", with the row total in "numbers".
     */
    private void playList(Promise promise) {
        WritableMap ans = Arguments.createMap();
        WritableArray myarray = Arguments.createArray();
        int numbers = 0;
        final String[] projection = {
            android.provider.MediaStore.Audio.Media._ID,
            android.provider.MediaStore.Audio.Media.TITLE,
            android.provider.MediaStore.Audio.Media.ARTIST,
            android.provider.MediaStore.Audio.Media.ALBUM,
            MediaStore.Audio.Media.DURATION,
            android.provider.MediaStore.Audio.Media.ALBUM_ID,
            android.provider.MediaStore.Audio.Media.DATA
        };
        Uri audioCollection;
        // From Android 10 (API 29) the primary external volume is named explicitly; older releases
        // use the fixed external content URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            audioCollection = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
        } else {
            audioCollection = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        }
        // A null cursor makes the first column lookup throw, which the catch below absorbs.
        try (Cursor cursor = getReactApplicationContext().getContentResolver().query(audioCollection, projection, null, null, MediaStore.MediaColumns.DATE_MODIFIED)) {
            // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, and that
            // also ends in the catch.
            int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID);
            int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE);
            int singerColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST);
            int albumColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM);
            int durationColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION);
            int albumIdColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID);
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA);
            while (cursor.moveToNext()) {

                // id and albumId are read as strings, so JavaScript receives them as text, while
                // duration is read as an int.
                String mID = cursor.getString(idColumn);
                String mTitle = cursor.getString(nameColumn);
                String mSinger = cursor.getString(singerColumn);
                String mAlbum = cursor.getString(albumColumn);
                String mAlbumId = cursor.getString(albumIdColumn);
                String mPath = cursor.getString(dataColumn);
                int mDuration = cursor.getInt(durationColumn);
                WritableMap current = Arguments.createMap();
                current.putString("id", mID);
                current.putString("title", mTitle);
                current.putString("singer", mSinger);
                current.putString("album", mAlbum);
                current.putString("albumId", mAlbumId);
                current.putString("path", mPath);
                current.putInt("duration", mDuration);
                myarray.pushMap(current);
                numbers++;
            }
            ans.putArray("data", myarray);
            ans.putInt("numbers", numbers);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Resolving in finally means the promise is resolved even after an exception; then ans
            // lacks "data" and "numbers", because both are only put after the loop finishes.
            promise.resolve(ans);
        }
    }

    /**
     * Encodes the bitmap as PNG, which is lossless, so the quality value 100 has no effect;
     * Base64.DEFAULT inserts line breaks into the text.
     */
    private String toBase64(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream .toByteArray();
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under this name.
        return "RNMediaStore";
    }


    /**
     * Resolves with the Base64 art string, or rejects with code "error" and message "not album"
     * whenever getArtWorkJAVA returns null, whether the album has no art or the read failed.
     */
    @ReactMethod
    public void getArtWork(final String albumId, final Promise promise) {
        (mThread = new Thread() {
            @Override
            public void run() {
                String artWork = getArtWorkJAVA(albumId);
                if (artWork != null) {
                    promise.resolve(artWork);
                } else {
                    promise.reject("error", "not album");
                }
                mThread = null;
            }
        }).start();
    }

    /**
     * Runs the whole media query on a new thread; playList itself resolves the promise.
     */
    @ReactMethod
    public void getPlayList(final Promise promise) {
        (mThread = new Thread() {
            @Override
            public void run() {
                playList(promise);
                mThread = null;
            }
        }).start();
    }

}
