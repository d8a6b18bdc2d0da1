/*
 * Drives the RNAudioTagger native module against a fake media library. writeWav builds a real WAV
 * file, MediaProvider serves it under the "media" authority, and each test sends metadata through
 * commit and reads the JsReply. Results are checked by reading the tags back with jaudiotagger,
 * and by the file's size.
 */
package com.obvara.audioTagger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.dramevex.rewind.DeviceMediaProvider;
import com.dramevex.rewind.JsReply;
import com.dramevex.rewind.StartTest;
import com.dramevex.rewind.image.ImageDecoderTest;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RNAudioTaggerModuleTest {

    /** The device's media library, holding the one audio file that the test writes. */
    public static class MediaProvider extends DeviceMediaProvider {
        /**
         * tagger sets this before the provider is registered. query and openFile both read it, so
         * it must point at the written file first.
         */
        static File song;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // The row with id 12 is added only when the first selection argument is this file's
            // absolute path. Any other path gives an empty cursor, which the other.wav case relies
            // on.
            if (args[0].equals(song.getAbsolutePath())) cursor.addRow(new Object[]{"12"});
            return cursor;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // Only URIs ending in the id 12 open the song, in the mode asked for, so writes land
            // in the same file the test reads back.
            if (!uri.getLastPathSegment().equals("12")) throw new FileNotFoundException(uri.toString());
            return ParcelFileDescriptor.open(song, ParcelFileDescriptor.parseMode(mode));
        }
    }

    /** Seconds of silent 8 kHz mono 16-bit PCM in a WAV file of the app's. */
    public static File writeWav(String name, int seconds) throws Exception {
        // For one second: 8000 samples of 2 bytes give 16000 data bytes. Adding the 44-byte header
        // makes a 16044-byte buffer, and the RIFF size is 16036, the file length minus 8.
        int samples = 8000 * seconds;
        ByteBuffer wav = ByteBuffer.allocate(44 + samples * 2).order(ByteOrder.LITTLE_ENDIAN);
        wav.put("RIFF".getBytes()).putInt(36 + samples * 2).put("WAVE".getBytes());
        // The fmt chunk holds: size 16, format 1, one channel, 8000 Hz, a byte rate of 8000 × 2 =
        // 16000, a block align of 2 and 16 bits. The samples stay zero, so the audio is silent.
        wav.put("fmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16);
        wav.put("data".getBytes()).putInt(samples * 2);
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(wav.array());
        }
        return file;
    }

    private static RNAudioTaggerModule tagger() throws Exception {
        MediaProvider.song = writeWav("song.wav", 1);
        // The provider is registered under the authority "media" before the app starts, so the
        // module's media lookups reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        return (RNAudioTaggerModule) StartTest.startApp().getNativeModules().get("RNAudioTagger");
    }

    @Test
    public void commitWritesTagsAndCoverThroughMediaStore() throws Exception {
        RNAudioTaggerModule tagger = tagger();
        WritableMap metadata = Arguments.createMap();
        metadata.putString("title", "Night Drive");
        metadata.putString("album", "Roads");
        metadata.putString("artist", "The Tapes");
        metadata.putString("image", Uri.fromFile(ImageDecoderTest.pngFile(6, 6)).toString());
        JsReply reply = new JsReply();
        tagger.commit(MediaProvider.song.getAbsolutePath(), metadata, reply);
        assertEquals(Map.of("code", 200), ((ReadableMap) reply.await().value).toHashMap());

        Tag tag = AudioFileIO.read(MediaProvider.song).getTag();
        assertEquals("Night Drive", tag.getFirst(FieldKey.TITLE));
        assertEquals("Roads", tag.getFirst(FieldKey.ALBUM));
        assertEquals("The Tapes", tag.getFirst(FieldKey.ARTIST));
        // The cover comes from a 6 by 6 PNG passed as a file URI under the key image.
        assertTrue(tag.getFirstArtwork().getBinaryData().length > 0);
    }

    @Test
    public void missingTitleRejectsWithCodeOne() throws Exception {
        WritableMap metadata = Arguments.createMap();
        metadata.putString("album", "Roads");
        metadata.putString("artist", "The Tapes");
        JsReply reply = new JsReply();
        tagger().commit(MediaProvider.song.getAbsolutePath(), metadata, reply);
        // Without a title the call rejects with code "1". Half a second later, the application
        // must not have started any activity.
        assertEquals("1", reply.await().rejectCode);
        Thread.sleep(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void tagsShorterThanTheOldLeaveNoOldBytesAndAFileOutsideMediaStoreRejects() throws Exception {
        RNAudioTaggerModule tagger = tagger();
        try (RandomAccessFile wav = new RandomAccessFile(MediaProvider.song, "rw")) {
            wav.seek(wav.length());
            // Appends a 620-byte LIST chunk. It holds an 8-byte header with size 612, then INFO,
            // then an INAM header with size 600, then 600 bytes of "Night Drive " repeated 50
            // times.
            wav.write(ByteBuffer.allocate(620).order(ByteOrder.LITTLE_ENDIAN).put("LIST".getBytes()).putInt(612)
                    .put("INFOINAM".getBytes()).putInt(600).put("Night Drive ".repeat(50).getBytes()).array());
            wav.seek(4);
            // RandomAccessFile writes big-endian, so the new RIFF size is byte-reversed to stay
            // little-endian. For the one-second file, 16664 minus 8 gives 16656.
            wav.writeInt(Integer.reverseBytes((int) wav.length() - 8));
        }
        long before = MediaProvider.song.length();
        WritableMap metadata = Arguments.createMap();
        metadata.putString("title", "Night Drive");
        metadata.putString("album", "Roads");
        metadata.putString("artist", "The Tapes");
        JsReply tagged = new JsReply();
        tagger.commit(MediaProvider.song.getAbsolutePath(), metadata, tagged);
        assertEquals(Map.of("code", 200), ((ReadableMap) tagged.await().value).toHashMap());
        // The new title is far shorter than the 600-byte one, so the file must shrink, with none
        // of the old chunk left behind.
        assertTrue(MediaProvider.song.length() < before);

        JsReply reply = new JsReply();
        tagger.commit(writeWav("other.wav", 1).getAbsolutePath(), metadata, reply);
        // The provider's query knows nothing of this file and gives an empty cursor, so commit
        // rejects with "404".
        assertEquals("404", reply.await().rejectCode);
    }
}
