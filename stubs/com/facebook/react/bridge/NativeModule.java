// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

/** A module that JavaScript finds by its name. */
public interface NativeModule {
    String getName();

    /** Called once the host has created every module. */
    void initialize();

    /** Called when the host is destroyed. */
    void onCatalystInstanceDestroy();
}
