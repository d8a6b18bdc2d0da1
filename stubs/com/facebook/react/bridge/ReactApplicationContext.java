// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

import android.content.Context;

/** The context that the host hands to every package. */
public class ReactApplicationContext extends ReactContext {
    public ReactApplicationContext(Context context) {
        super(context.getApplicationContext());
    }
}
