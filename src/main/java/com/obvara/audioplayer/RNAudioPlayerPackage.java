/*
 * React Native package registration: it supplies no view managers and exactly one native module.
 * That module is a new RNAudioPlayerModule built on the given context each time React asks for
 * modules.
 */
package com.obvara.audioplayer;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import com.facebook.react.ReactPackage;

import java.util.Collections;
import java.util.List;

public class RNAudioPlayerPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }

  @Override
  public List<NativeModule> createNativeModules(
    ReactApplicationContext reactContext) {
    return Collections.<NativeModule>singletonList(new RNAudioPlayerModule(reactContext));
  }

}
