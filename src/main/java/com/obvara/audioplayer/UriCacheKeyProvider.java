/*
 * Cache key rule that uses the URI's last path segment, or the whole URI string when there is
 * none. So URLs ending in a.mp3 share the key a.mp3 regardless of host or query.
 */
package com.obvara.audioplayer;

import android.net.Uri;

import d.f.a.b.s6.e2.q;
import d.f.a.b.s6.h0;

class UriCacheKeyProvider implements q {

    @Override
    public String a(h0 dataSpec) {

        Uri uri = dataSpec.a;
        String lastPathSegment = uri.getLastPathSegment();
        return lastPathSegment == null ? uri.toString() : lastPathSegment;

    }
}
