// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

/** An array that JavaScript passes in, such as a view command's arguments. */
public interface ReadableArray {
    int getInt(int index);

    double getDouble(int index);

    boolean getBoolean(int index);
}
