/*
 * Registers a native module named Orientation; it only forwards the context to its base class and
 * exposes no method here.
 */
package com.obvara.orientation;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class OrientationModule extends ReactContextBaseJavaModule {
  public OrientationModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "Orientation";
  }
}
