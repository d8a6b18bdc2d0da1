/*
 * Registers a native module named RNIntentVideo; apart from its name and the context passed to the
 * base class, nothing is defined.
 */
package com.obvara.intentVideo;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNIntentVideoModule extends ReactContextBaseJavaModule {
  public RNIntentVideoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNIntentVideo";
  }
}
