/*
 * Exposes commit to JavaScript, which writes title, album, artist and an optional cover image into
 * an audio file's tag. Each call starts a thread that reads the file with jaudiotagger, sets the
 * fields and, when an image URI is given, fetches the cover through ImageDecoder.getCachedBitmap
 * as PNG bytes. Before Android 10 the tag is written to the file directly. From Android 10 on, the
 * tag is written into a temp copy whose bytes replace the original through its media-store content
 * URI, and the media scanner is then asked to rescan the path. The outcome reaches JavaScript
 * through the Promise.
 */
package com.obvara.audioTagger;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;
import com.dramevex.rewind.image.ImageDecoder;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.CannotWriteException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.audio.generic.Utils;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;
import org.jaudiotagger.tag.images.AndroidArtwork;
import org.jaudiotagger.tag.images.Artwork;

public class RNAudioTaggerModule extends ReactContextBaseJavaModule {

    /**
     * Used both as the log tag and as the module name that JavaScript sees.
     */
    private static final String TAG = "RNAudioTagger";

    public RNAudioTaggerModule(ReactApplicationContext context) {
        super(context);
    }

    /**
     * Quality 100 is ignored for lossless PNG, so the cover is stored exactly. If compress throws,
     * for example on a null bitmap, whatever was written so far is returned, which is often an
     * empty array.
     */
    private static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return stream.toByteArray();
    }

    /**
     * Runs on the thread started by commit. The title, album and artist keys are required, and
     * image is optional and is passed to the image pipeline as a URI.
     */
    private void commitTag(String path, ReadableMap metadata, Promise promise) {
        WritableMap map = Arguments.createMap();

        try {
            String title = metadata.getString("title");
            String album = metadata.getString("album");
            String artist = metadata.getString("artist");
            String imageUri = metadata.getString("image");
            // A missing required field rejects the promise with code "1" before the file is read.
            if (title == null | album == null | artist == null) {
                promise.reject("1", "title or album or artist is undefined");
                return;
            }

            AudioFile audioFile = AudioFileIO.read(new File(path));
            // Uses the file's existing tag, or creates the format's default tag, so a file without
            // a tag still receives the fields.
            Tag tag = audioFile.getTagOrCreateAndSetDefault();

            tag.setField(FieldKey.TITLE, title);
            tag.setField(FieldKey.ALBUM, album);
            tag.setField(FieldKey.ARTIST, artist);

            if (imageUri != null) {
                // This call blocks until the image is loaded or fails, which is allowed here
                // because this code runs on the commit thread.
                Bitmap cover = ImageDecoder.getCachedBitmap(imageUri);

                Artwork artwork = new AndroidArtwork();
                artwork.setBinaryData(bitmapToBytes(cover));
                tag.addField(artwork);
            }

            // Passes the file to the version-aware overload below. A CannotWriteException from it
            // lands in the catch.
            commitTag(audioFile);
        } catch (IOException
                | CannotReadException
                | TagException
                | ReadOnlyFileException
                | InvalidAudioFrameException
                | NullPointerException
                | UnsupportedOperationException
                | CannotWriteException e) {
            e.printStackTrace();
            // Failures in reading, tagging or writing are printed and reject the promise with code
            // "404".
            promise.reject("404", "occur error");
        } finally {
            // Runs on every path out of the try, including after either reject above.
            map.putInt("code", 200);
            promise.resolve(map);
        }
    }

    /**
     * Writes the tag. From Android 10 on, the tag is written to a temp copy
     * whose bytes are then written back through the media store.
     */
    private void commitTag(AudioFile audioFile) throws CannotWriteException {
        Context context = getReactApplicationContext();

        // Below Android 10, jaudiotagger writes the file in place.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            audioFile.commit();
        } else {
            try {
                File file = audioFile.getFile();
                // The temp file keeps the original extension because jaudiotagger chooses its
                // reader and writer by file extension.
                File temp =
                        File.createTempFile("audio-temp", "." + Utils.getExtension(file));

                // The tag write changes only this copy. deleteOnExit is a fallback in case the
                // explicit delete further down is never reached.
                Utils.copy(file, temp);
                temp.deleteOnExit();
                
                // Pointing the AudioFile at the copy makes commit write into the copy instead of
                // the original.
                audioFile.setFile(temp);

                audioFile.commit();

                // getContentUri returns null when no media-store row matches this path.
                Uri audioUriFromPath = getContentUri(context, file);

                // Writing through the content resolver with "rwt", which truncates, is how this
                // branch replaces the original file's bytes on Android 10 and later.
                ParcelFileDescriptor pfd =
                        context
                                .getContentResolver()
                                .openFileDescriptor(audioUriFromPath, "rwt");

                if (pfd == null) {
                    Log.d(TAG, "pfd is null");
                    // A null descriptor becomes a CannotWriteException, which the catch below
                    // wraps once more.
                    throw new CannotWriteException("pfd is null");
                }

                // The whole tagged copy is read into memory and then written over the original,
                // which "rwt" has truncated.
                byte[] data = toByteArray(new FileInputStream(temp));
                try (FileOutputStream fos = new FileOutputStream(pfd.getFileDescriptor())) {
                    fos.write(data);
                } finally {
                    // The descriptor is closed even when the write throws.
                    pfd.close();
                }

                if (!temp.delete()) {
                    Log.d(TAG, "temp cannot be deleted");
                }

                // The rescan lets the media store pick up the new tags. The MIME type passed is
                // always audio/mpeg, whatever the file's format.
                MediaScannerConnection.scanFile(
                        context,
                        new String[]{file.getAbsolutePath()},
                        new String[]{"audio/mpeg"},
                        null
                );
            } catch (Exception e) {
                // Any failure in this branch is printed and reaches the caller as a
                // CannotWriteException.
                e.printStackTrace();
                throw new CannotWriteException(e);
            }
        }
    }

    /**
     * Finds the media-store row whose DATA column equals the file's absolute path and builds a URI
     * from its _ID. For example, id 42 gives EXTERNAL_CONTENT_URI with "/42" appended.
     */
    public static Uri getContentUri(Context context, File absPath) {
        String filePath = absPath.getAbsolutePath();
        Cursor cursor =
                context
                        .getContentResolver()
                        .query(
                                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                                new String[]{MediaStore.Audio.Media._ID},
                                MediaStore.Audio.Media.DATA + "=? ",
                                new String[]{filePath},
                                null);

        // Only the first matching row is used, and the cursor is closed on both branches.
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getColumnIndex(MediaStore.MediaColumns._ID);
            String audioId = cursor.getString(id);
            cursor.close();
            return Uri.withAppendedPath(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, audioId);
        } else {
            if (cursor != null) cursor.close();
            return null;
        }
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then closes the stream.
     */
    private static byte[] toByteArray(InputStream inputStream) throws IOException {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

        int nRead;
        byte[] data = new byte[4096];
        while ((nRead = inputStream.read(data)) != -1) {
            byteArrayOutputStream.write(data, 0, nRead);
        }
        inputStream.close();

        return byteArrayOutputStream.toByteArray();
    }

    @ReactMethod
    public void commit(String path, ReadableMap metadata, Promise promise) {
        // Each call gets its own new thread, so the blocking image fetch and the file I/O stay off
        // the calling thread.
        Thread commitThread = new Thread(() -> commitTag(path, metadata, promise));
        commitThread.start();
    }

    @Override
    public String getName() {
        // JavaScript reaches this module under the name "RNAudioTagger".
        return TAG;
    }
}
