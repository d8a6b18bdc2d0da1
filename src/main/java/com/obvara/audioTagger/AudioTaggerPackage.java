package com.obvara.audioTagger;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import d.e.m.p0;

import java.util.Collections;
import java.util.List;

/**
 * Provides one RNAudioTaggerModule from c and no view managers from d.
 */
public class AudioTaggerPackage implements p0 {

    @Override
    public List<NativeModule> c(ReactApplicationContext context) {
        return Collections.singletonList(new RNAudioTaggerModule(context));
    }

    @Override
    public List<ViewManager> d(ReactApplicationContext context) {
        return Collections.emptyList();
    }
}
