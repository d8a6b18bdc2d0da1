/*
 * Turns image data into Bitmaps. decodeBase64 decodes a Base64 string with BitmapFactory, and
 * getCachedBitmap loads a URI through Fresco's image pipeline, waiting until the result is ready.
 * Both methods return null for null input. getCachedBitmap blocks the calling thread, which is why
 * its caller in the audio tagger runs it on its own thread.
 */
package com.dramevex.rewind.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.datasource.DataSources;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

abstract public class ImageDecoder {

    public static Bitmap decodeBase64(String b64) {
        if (b64 == null)
            return null;

        byte[] data = Base64.decode(b64, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image.
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    public static Bitmap getCachedBitmap(String uri) {
        if (uri == null)
            return null;

        ImagePipeline imagePipeline = Fresco.getImagePipeline();
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(uri))
                .build();

        DataSource<CloseableReference<CloseableImage>> dataSource;

        // The cache levels are checked in order. Bitmaps in memory come first, then the disk cache
        // with fetching limited to DISK_CACHE, and finally a full fetch from the source.
        if (imagePipeline.isInBitmapMemoryCache(request)) {
            Log.d("TEST", "in memory cache");
            dataSource = imagePipeline.fetchImageFromBitmapCache(request, null);
        } else if (imagePipeline.isInDiskCacheSync(request)) {
            Log.d("TEST", "in disk cache");
            dataSource = imagePipeline.fetchDecodedImage(request, null, ImageRequest.RequestLevel.DISK_CACHE);
        } else {
            Log.d("TEST", "in newly");
            dataSource = imagePipeline.fetchDecodedImage(request, null);
        }
        // waitForFinalResult blocks until the data source finishes. It gives null when no image
        // was produced, and the reference is closed when the block exits.
        try (CloseableReference<CloseableImage> data = DataSources.waitForFinalResult(dataSource)) {
            if (data != null) {
                CloseableImage image = data.get();
                // Only static bitmaps are returned. Any other CloseableImage kind gives null.
                if (image instanceof CloseableBitmap) {
                    CloseableBitmap bitmapImage = (CloseableBitmap) image;
                    Bitmap underlyingBitmap = bitmapImage.getUnderlyingBitmap();

                    // A recycled bitmap can no longer be drawn or compressed, so the method
                    // returns null instead.
                    if (!underlyingBitmap.isRecycled()) {
                        return underlyingBitmap;
                    }
                }
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // Closing the data source on every path releases the pipeline's hold on this request.
            dataSource.close();
        }
    }

}
