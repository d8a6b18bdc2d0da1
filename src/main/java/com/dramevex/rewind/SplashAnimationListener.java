/*
 * Dismisses SplashScreen's shared dialog once its fade-out animation ends, then clears the static
 * dialog field.
 */
package com.dramevex.rewind;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;

class SplashAnimationListener implements Animation.AnimationListener {
    final View view;
    final Activity activity;

    SplashAnimationListener(View view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {

        // The work is posted to the view's queue so that it runs after the animation callback
        // returns. The dialog is dismissed only while the activity is alive, but the field is set
        // to null in every case.
        view.post(() -> {
            if(!activity.isFinishing() && !activity.isDestroyed()) {
                SplashScreen.dialog.dismiss();
                SplashScreen.activityRef.clear();
            }
            SplashScreen.dialog = null;
        });
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
