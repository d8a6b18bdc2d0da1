package com.dramevex.rewind.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import d.e.d.h.d_2;
import d.e.g.a.a.c_2;
import d.e.j.f.l;
import d.e.j.k.b_2;
import d.e.j.o.e_2;
import d.e.j.o.g;

abstract public class ImageDecoder {

    /**
     * Returns null for null input, and BitmapFactory returns null when the bytes are not an image.
     * Base64.decode throws IllegalArgumentException on malformed text.
     */
    public static Bitmap decodeBase64(String b64) {
        if (b64 == null)
            return null;

        byte[] data = Base64.decode(b64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    /**
     * The uri is parsed and looked up through three branches tried in order. The log line in each
     * branch names which one matched.
     */
    public static Bitmap getCachedBitmap(String uri) {
        if (uri == null)
            return null;

        l cache = c_2.a();
        e_2 request = g
                .s(Uri.parse(uri))
                .a();

        d.e.e.g<d_2<b_2>> dataSource;

        if (cache.n(request)) {
            Log.d("TEST", "in memory cache");
            dataSource = cache.h(request, null);
        } else if (cache.q(request)) {
            Log.d("TEST", "in disk cache");
            dataSource = cache.e(request, null, d.e.j.o.d_2.DISK_CACHE);
        } else {
            Log.d("TEST", "in newly");
            dataSource = cache.d(request, null);
        }
        // Any Throwable while reading the result is printed and yields null. The finally block
        // closes dataSource on every path, including the returns.
        try (d_2<b_2> data = d.e.e.l.c(dataSource)) {
            if (data != null) {
                b_2 image = data.j0();
                if (image instanceof d.e.j.k.a_2) {
                    d.e.j.k.a_2 bitmapImage = (d.e.j.k.a_2) image;
                    Bitmap underlyingBitmap = bitmapImage.R();

                    // A recycled bitmap can no longer be drawn or compressed, so null is returned
                    // instead.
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
            dataSource.close();
        }
    }

}
