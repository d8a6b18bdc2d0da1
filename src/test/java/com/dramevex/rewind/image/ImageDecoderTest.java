/*
 * Checks ImageDecoder's two ways of turning image data into a Bitmap: from a Base64 string of PNG
 * bytes, and from a URI through its cached lookup. The PNGs are built with the Android graphics
 * API under Robolectric's native graphics mode. pngFile is public so other tests can get a real
 * image file by URI.
 */
package com.dramevex.rewind.image;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.util.Base64;

import com.dramevex.rewind.StartTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageDecoderTest {

    /** A PNG image of the given size, as a file in the app's cache. */
    public static File pngFile(int width, int height) throws Exception {
        // The file name depends only on the width, so a later call with the same width overwrites
        // the earlier file in the cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "image" + width + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    @Test
    public void decodeBase64GivesBitmapOfPng() {
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        // A 3 by 2 red bitmap is compressed to PNG, encoded as Base64 with the default flags and
        // decoded back; only its size is compared.
        Bitmap decoded = ImageDecoder.decodeBase64(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT));
        assertEquals(3, decoded.getWidth());
        assertEquals(2, decoded.getHeight());
        // A null string gives null rather than an exception.
        assertNull(ImageDecoder.decodeBase64(null));
    }

    @Test
    public void getCachedBitmapDecodesLocalFileThroughFresco() throws Exception {
        StartTest.startApp();
        String uri = Uri.fromFile(pngFile(5, 4)).toString();
        Bitmap first = ImageDecoder.getCachedBitmap(uri);
        assertEquals(5, first.getWidth());
        assertEquals(4, first.getHeight());
        // A second lookup of the same file URI must give the same width again.
        assertEquals(5, ImageDecoder.getCachedBitmap(uri).getWidth());
    }
}
