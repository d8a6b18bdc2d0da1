/*
 * Registers a native module named DevMenu and keeps the o0 its package passes in; no method here
 * is exposed to JavaScript.
 */
package com.obvara.devmenu;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

import d.e.m.o0;

public class DevMenu extends ReactContextBaseJavaModule {
  private final o0 devSupport;

  public DevMenu(ReactApplicationContext reactContext, o0 devSupport) {
    super(reactContext);
    this.devSupport = devSupport;
  }

  @Override
  public String getName() {
    return "DevMenu";
  }
}
