/*
 * Registers a native module named RNHideNavbar; it only passes the context to its base class and
 * exposes no method here.
 */
package com.obvara.hidenavbar;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNHideNavbarModule extends ReactContextBaseJavaModule {
  public RNHideNavbarModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNHideNavbar";
  }
}
