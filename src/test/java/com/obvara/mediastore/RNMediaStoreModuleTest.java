/*
 * Checks the RNMediaStore native module's song list and album-art lookup against a fake media
 * library under the "media" authority. MediaProvider answers every query with one fixed song and
 * serves art by album id, so each test varies only the id it asks for.
 */
package com.obvara.mediastore;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.Base64;

import com.dramevex.rewind.DeviceMediaProvider;
import com.dramevex.rewind.JsReply;
import com.dramevex.rewind.StartTest;
import com.facebook.react.bridge.ReadableMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RNMediaStoreModuleTest {

    /** The device's media library: one song, album art for album 7, and a broken art file for album 9. */
    public static class MediaProvider extends DeviceMediaProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The row has seven values, so it fits only a seven-column projection in this column
            // order. The same row comes back for any uri or selection.
            cursor.addRow(new Object[]{"3", "Song", "Singer", "Album", 215000, "7", "/music/song.mp3"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            String album = uri.getLastPathSegment();
            // Album 7 gets a real 4 by 4 PNG, album 9 gets a three-byte file that is not an image,
            // and any other id throws FileNotFoundException.
            if (!album.equals("7") && !album.equals("9")) throw new FileNotFoundException(uri.toString());
            File art = new File(getContext().getCacheDir(), "art" + album + ".png");
            try (FileOutputStream out = new FileOutputStream(art)) {
                if (album.equals("9")) out.write(new byte[]{1, 2, 3});
                else Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception e) {
                // A write failure becomes FileNotFoundException, the only checked exception
                // openFile declares.
                throw new FileNotFoundException(e.toString());
            }
            return ParcelFileDescriptor.open(art, ParcelFileDescriptor.MODE_READ_ONLY);
        }
    }

    private RNMediaStoreModule mediaStore() {
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return (RNMediaStoreModule) StartTest.startApp().getNativeModules().get("RNMediaStore");
    }

    @Test
    public void getPlayListGivesAudioRows() throws Exception {
        JsReply reply = new JsReply();
        mediaStore().getPlayList(reply);
        Map<String, Object> result = ((ReadableMap) reply.await().value).toHashMap();
        // numbers is the row count. Each row becomes a map keyed by the module's own names, with
        // duration kept as a number.
        assertEquals(1, result.get("numbers"));
        assertEquals(List.of(Map.of("id", "3", "title", "Song", "singer", "Singer", "album", "Album",
                "albumId", "7", "path", "/music/song.mp3", "duration", 215000)), result.get("data"));
    }

    @Test
    public void getArtWorkGivesBase64PngOrRejects() throws Exception {
        RNMediaStoreModule mediaStore = mediaStore();
        JsReply art = new JsReply();
        mediaStore.getArtWork("7", art);
        // The art comes back as Base64 PNG bytes, and decoding them gives the 4-pixel width the
        // provider wrote.
        byte[] png = Base64.decode((String) art.await().value, Base64.DEFAULT);
        assertEquals(4, BitmapFactory.decodeByteArray(png, 0, png.length).getWidth());

        JsReply none = new JsReply();
        mediaStore.getArtWork("8", none);
        // Album 8 has no art file and album 9's file cannot be decoded, so both reject with code
        // "error".
        assertEquals("error", none.await().rejectCode);

        JsReply broken = new JsReply();
        mediaStore.getArtWork("9", broken);
        assertEquals("error", broken.await().rejectCode);
    }

    @Test
    public void getArtWorkClosesEachDescriptor() throws Exception {
        RNMediaStoreModule mediaStore = mediaStore();
        mediaStore.getArtWork("7", new JsReply());
        // The first call and the pause come before counting, so descriptors opened once by that
        // call are already in the count.
        Thread.sleep(500);
        // Counts this process's open file descriptors through the Linux /proc/self/fd directory.
        int open = new File("/proc/self/fd").list().length;
        for (int i = 0; i < 20; i++) {
            JsReply art = new JsReply();
            mediaStore.getArtWork("7", art);
            art.await();
        }
        // Twenty calls that each kept a descriptor open would add about 20 entries. Fewer than 10
        // extra shows each one is closed.
        assertTrue(new File("/proc/self/fd").list().length < open + 10);
    }
}
