/*
 * Builds a media source for a URL. Local URIs use a direct data source factory, and remote ones
 * use an HTTP factory wrapped in an on-disk cache. The cache and its database provider are static
 * and created together on the first remote URL, in the audio-cache folder of the external cache
 * dir. They are sized from a maxCacheSize value read from a SQLite database, and every later
 * remote source shares them. UriCacheKeyProvider supplies the cache keys.
 */
package com.obvara.audioplayer;

import android.content.ContentResolver;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.facebook.react.modules.storage.a_2;

import d.f.a.b.f4;
import d.f.a.b.i6.c_2;
import d.f.a.b.p6.c1;
import d.f.a.b.p6.p0;
import d.f.a.b.s6.a0;
import d.f.a.b.s6.e2.c0;
import d.f.a.b.s6.e2.k;
import d.f.a.b.s6.m0;
import d.f.a.b.t6.j0;
import d.f.a.b.t6.n1;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaSourceHelper {

    private static d.f.a.b.s6.e2.f0 cache;
    private static c_2 databaseProvider;

    /**
     * Returns bytes. The stored value is a JSON object whose rawData string holds megabytes, so
     * {"rawData":"500"} yields 500 × 1024 × 1024 = 524288000. A missing database, a missing key or
     * malformed JSON falls back to 200 × 1024 × 1024 = 209715200.
     */
    private static long getMaxCacheSize(Context context) {
        SQLiteDatabase db = com.facebook.react.modules.storage.c_2.g0(context).getReadableDatabase();
        if (db == null) return 200 * 1024 * 1024;
        String maxCacheSizeStr = a_2.d(db, "maxCacheSize");
        if (maxCacheSizeStr == null) return 200 * 1024 * 1024;
        try {
            JSONObject json = new JSONObject(maxCacheSizeStr);
            String rawData = json.getString("rawData");
            j0.b("TEST@MediaSourceHelper", rawData);
            return Long.parseLong(rawData) * 1024 * 1024;
        } catch (JSONException e) {
            e.printStackTrace();
            return 200 * 1024 * 1024;
        }
    }

    private static Uri parseUri(String url) {
        return Uri.parse(url);
    }

    private static boolean isLocalUri(Uri uri) {
        if (uri == null) return false;
        String scheme = uri.getScheme();
        String host = uri.getHost();
        //noinspection RedundantIfStatement
        if (scheme == null
                || scheme.equals(ContentResolver.SCHEME_FILE)
                || scheme.equals(ContentResolver.SCHEME_ANDROID_RESOURCE)
                || scheme.equals(ContentResolver.SCHEME_CONTENT)
                || scheme.equals("rawresource")
                || scheme.equals("res")
                || host == null
                || host.equals("localhost")
                || host.equals("127.0.0.1")
                || host.equals("[::1]")
        ) {
            return true;
        }
        return false;
    }

    private static a0 createCacheDataSourceFactory(Context context, a0 upstreamDataSourceFactory) {
        // Both statics are created once and reused for the life of the process, so the size read
        // at that first call stays in force even if maxCacheSize changes later.
        if (databaseProvider == null && cache == null) {
            File cacheFolder = new File(context.getExternalCacheDir(), "audio-cache");
            long cacheSize = getMaxCacheSize(context);
            c0 cacheEvictor = new c0(cacheSize);
            databaseProvider = new c_2(context);
            cache = new d.f.a.b.s6.e2.f0(cacheFolder, cacheEvictor, databaseProvider);
        }
        k factory = new k();
        factory.d(cache);
        factory.g(upstreamDataSourceFactory);
        factory.f(k.FLAG_IGNORE_CACHE_ON_ERROR);
        // Keys entries by the last path segment, so the same file name under different hosts or
        // query strings maps to one cache entry.
        factory.e(new UriCacheKeyProvider());
        return factory;
    }

    public static p0 createMediaSource(Context context, String url) {

        String rewindString = n1.f0(context, "rewind");

        a0 factory;
        Uri uri = parseUri(url);
        if (isLocalUri(uri)) {
            factory = new m0(context);
        } else {
            d.f.a.b.s6.p0 httpDataSourceFactory = new d.f.a.b.s6.p0();
            httpDataSourceFactory.d(rewindString);
            httpDataSourceFactory.c(true);
            factory = createCacheDataSourceFactory(context, httpDataSourceFactory);
        }
        d.f.a.b.m6.o extractorsFactory = new d.f.a.b.m6.o().d(true).f(8).e(1);

        return new c1(factory, extractorsFactory).a(f4.c(url));
    }

}
