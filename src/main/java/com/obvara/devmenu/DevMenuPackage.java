/*
 * Stores the o0 object passed to the constructor and hands that same instance to the single
 * DevMenu module it creates for each React context. No view managers are supplied, so the package
 * contributes only that one native module.
 */
package com.obvara.devmenu;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import d.e.m.o0;

import java.util.Collections;
import java.util.List;

public class DevMenuPackage implements ReactPackage {
    private final o0 devSupport;
    public DevMenuPackage(o0 support) {
        devSupport = support;
    }
    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.singletonList(new DevMenu(reactContext, devSupport));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }
}
