/*
 * Registers the media-store bridge with React Native. createNativeModules hands back a single
 * RNMediaStoreModule built on the given context, and createViewManagers returns an empty list, so
 * the package adds no views.
 */
package com.obvara.mediastore;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class MediaStorePackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.<NativeModule> singletonList(new RNMediaStoreModule(reactContext));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
