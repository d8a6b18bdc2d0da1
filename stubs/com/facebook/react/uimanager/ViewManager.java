// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.uimanager;

import android.view.View;

/** Creates the native view that JavaScript names by the manager's name. */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }
}
