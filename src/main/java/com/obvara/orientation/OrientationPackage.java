package com.obvara.orientation;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import d.e.m.p0;

import java.util.Collections;
import java.util.List;

public class OrientationPackage implements p0 {

    @Override
    public List<NativeModule> c(ReactApplicationContext reactContext) {
        // Each call creates a new OrientationModule, returned as the only element of an immutable
        // list.
        return Collections.<NativeModule> singletonList(new OrientationModule(reactContext));
    }

    @Override
    public List<ViewManager> d(ReactApplicationContext reactContext) {
        // This package supplies no view managers.
        return Collections.emptyList();
    }
}
