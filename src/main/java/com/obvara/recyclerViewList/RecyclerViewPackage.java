/*
 * Registers the list's two view managers, the backed scroll view manager and then the item view
 * manager, and no native modules. The backed scroll view and its items are reached from JavaScript
 * only as views.
 */
package com.obvara.recyclerViewList;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecyclerViewPackage implements ReactPackage {

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    return Arrays.<ViewManager>asList(
        new RecyclerViewBackedScrollViewManager(),
        new RecyclerViewItemViewManager()
    );
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Collections.emptyList();
  }
}
