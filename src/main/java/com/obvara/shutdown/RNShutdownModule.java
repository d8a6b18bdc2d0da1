package com.obvara.shutdown;

import android.app.Activity;
import android.os.Process;

/**
 * Ends the app: the activity's task is finished and the process ends.
 */
public class RNShutdownModule {

    public static void staticFire(Activity activity) {
        activity.finishAndRemoveTask();
        Process.killProcess(Process.myPid());
    }
}
