/*
 * Registers a native module under the name RNInfo; the constructor just hands the context to the
 * base class.
 */
package com.obvara.info;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNInfoModule extends ReactContextBaseJavaModule {
  public RNInfoModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "RNInfo";
  }
}
