/*
 * Registers a native module named ExtraDimensions; the constructor only passes the context up, and
 * nothing here is exposed to JavaScript.
 */
package com.obvara.extradimensions;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ExtraDimensionsModule extends ReactContextBaseJavaModule {
  public ExtraDimensionsModule(ReactApplicationContext reactContext) {
    super(reactContext);
  }

  @Override
  public String getName() {
    return "ExtraDimensions";
  }
}
