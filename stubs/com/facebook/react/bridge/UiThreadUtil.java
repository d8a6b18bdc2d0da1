// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

public final class UiThreadUtil {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private UiThreadUtil() {
    }

    /** Runs the task on the main thread, after what is already queued there. */
    public static void runOnUiThread(Runnable runnable) {
        MAIN.post(runnable);
    }
}
