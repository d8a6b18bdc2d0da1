// Stand-in for Firebase Crashlytics, a crash-reporting service that is not had here: it logs each
// error that the app records.
package com.google.firebase.crashlytics;

import android.util.Log;

public class i {
    private static final i INSTANCE = new i();

    public static i a() {
        return INSTANCE;
    }

    /** Records a non-fatal error. */
    public void c(Throwable throwable) {
        Log.e("Crashlytics", "Recorded non-fatal error", throwable);
    }
}
