package com.dramevex.rewind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Build;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    private int sdk;

    @Before
    public void belowAndroid12() {
        sdk = Build.VERSION.SDK_INT;
        // The splash dialog is only shown before Android 12.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.R);
    }

    @After
    public void restoreSdk() {
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
    }

    @Test
    public void startShowsSplashThatFadesOutOnceModulesAreCreated() {
        StartTest.launch();
        // Robolectric's frames advance the clock while the activity becomes visible, so the fade
        // may already have run; the latest dialog is the one that showSplash showed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertFalse(dialog.isShowing());
        assertNull(SplashScreen.dialog);
    }

    @Test
    public void fadeOutWithoutSplashDoesNothing() {
        SplashScreen.dialog = null;
        SplashScreen.fadeOut(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
    }
}
