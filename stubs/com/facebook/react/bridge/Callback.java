// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

/** A JavaScript function that native code calls back. */
public interface Callback {
    void invoke(Object... args);
}
