/*
 * Holds one splash Dialog and a weak reference to its activity in static fields that
 * SplashAnimationListener also reads and clears. showSplash must run first: it stores the
 * activity, then builds and shows a translucent full-screen dialog on the UI thread. fadeOut then
 * animates the dialog's content from opaque to clear and leaves dismissal to the listener. On
 * Android 12 (API level S) and later, both calls return at once.
 */
package com.dramevex.rewind;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Shows a splash dialog over an activity via SplashScreen.showSplash(activity)
 * and fades it out via SplashScreen.fadeOut(duration).
 */

abstract public class SplashScreen {

    /**
     * Null until showSplash's UI task runs, and null again after the fade-out finishes. It is read
     * and written only from UI-thread tasks.
     */
    static Dialog dialog;
    /**
     * A weak reference, so this static field does not keep a finished activity alive. It is null
     * before the first showSplash.
     */
    static WeakReference<Activity> activityRef;

    /**
     * The catch covers activityRef still being null before showSplash, and returns null in that
     * case.
     */
    protected static Activity getActivity() {
        try {
            return activityRef.get();
        } catch (Exception e) {
            return null;
        }
    }

    public static void fadeOut(final int duration) {

        // Android 12 and later show their own splash screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }

        final Activity activity = getActivity();
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(
                () -> {
                    // Does nothing when no dialog was built or it is no longer showing.
                    if (SplashScreen.dialog != null && dialog.isShowing()) {
                        AnimationSet animationSet = new AnimationSet(true);
                        AlphaAnimation fadeOutAnimation = new AlphaAnimation(1.0f, 0.0f);
                        fadeOutAnimation.setDuration(duration);
                        animationSet.addAnimation(fadeOutAnimation);
                        View view = Objects.requireNonNull(dialog.getWindow()).getDecorView();
                        ViewGroup parent = ((ViewGroup) view);
                        // The fade runs on the decor view's first child, not on the decor view
                        // itself.
                        View viewGroup = (parent.getChildAt(0));

                        viewGroup.startAnimation(animationSet);
                        // The listener dismisses the dialog after the animation's duration, given
                        // in milliseconds, has passed.
                        animationSet.setAnimationListener(new SplashAnimationListener(viewGroup, activity));
                    }
                });
    }

    public static void showSplash(final Activity activity) {

        // Android 12 and later show their own splash screen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return;
        }

        if (activity == null)
            return;
        // Stored before the UI task is posted, so that both getActivity inside the task and a
        // later fadeOut find this activity.
        activityRef = new WeakReference<>(activity);

        activity.runOnUiThread(() -> {
            // An activity that is already finishing gets no dialog, and the dialog field keeps its
            // previous value.
            if (!getActivity().isFinishing()) {
                dialog =
                        new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

                // The layout and immersive flags let the splash draw behind the status and
                // navigation bars.
                Objects.requireNonNull(dialog.getWindow())
                        .getDecorView()
                        .setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                        | View.SYSTEM_UI_FLAG_IMMERSIVE);

                dialog.setContentView(R.layout.activity_splash);
                // Back presses and taps outside do not dismiss the dialog. Only the fade-out
                // listener dismisses it.
                dialog.setCancelable(false);

                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

}
