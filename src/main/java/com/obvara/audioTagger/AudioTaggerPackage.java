/*
 * Registers the audio-tagging native module with React Native. Every createNativeModules call
 * builds a new RNAudioTaggerModule bound to the context it is given, and createViewManagers
 * returns an empty list.
 */
package com.obvara.audioTagger;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

/**
 * Provides one RNAudioTaggerModule and no view managers.
 */
public class AudioTaggerPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext context) {
        return Collections.singletonList(new RNAudioTaggerModule(context));
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext context) {
        return Collections.emptyList();
    }
}
