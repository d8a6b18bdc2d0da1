package com.obvara.mediastore;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import d.e.m.p0;

import java.util.Collections;
import java.util.List;

public class MediaStorePackage implements p0 {

    @Override
    public List<NativeModule> c(ReactApplicationContext reactContext) {
        // Each call creates a new RNMediaStoreModule, returned as the only element of an immutable
        // list.
        return Collections.<NativeModule> singletonList(new RNMediaStoreModule(reactContext));
    }

    @Override
    public List<ViewManager> d(ReactApplicationContext reactContext) {
        // This package supplies no view managers.
        return Collections.emptyList();
    }
}
