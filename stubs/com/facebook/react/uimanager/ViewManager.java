// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.uimanager;

import android.view.View;

import com.facebook.react.bridge.ReadableArray;

/** Creates the native view that JavaScript names by the manager's name. */
public abstract class ViewManager<T extends View> {
    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    /** Runs a command that JavaScript sends to the view. */
    public void receiveCommand(T root, String commandId, ReadableArray args) {
    }
}
