// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

import java.util.HashMap;

/** A map that JavaScript passes in. */
public interface ReadableMap {
    boolean hasKey(String name);

    /** The string under the key, or null when there is none. */
    String getString(String name);

    boolean getBoolean(String name);

    HashMap<String, Object> toHashMap();
}
