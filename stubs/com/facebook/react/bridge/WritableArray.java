// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

import java.util.ArrayList;

/** An array that native code hands to JavaScript. */
public interface WritableArray {
    void pushMap(WritableMap map);

    ArrayList<Object> toArrayList();
}
