package com.dramevex.rewind;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.net.Uri;

/** The base of a test's stand-in for the device's media library, which the host owns: read only. */
public abstract class DeviceMediaProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
