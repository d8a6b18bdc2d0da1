// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

/** The answer to a JavaScript call that returns a promise. */
public interface Promise {
    void resolve(Object value);

    void reject(String code, String message);
}
