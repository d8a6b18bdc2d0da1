/*
 * Starts the app under Robolectric, checks what the start registers with MainApplication's o0, and
 * checks that destroying the activity tears it down. launch binds AudioService before MainActivity
 * is built. startApp returns the o0 for ErrorActivityTest and AppLauncher.
 */
package com.dramevex.rewind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.obvara.audioplayer.AudioService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import d.e.m.o0;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /** Launches the app as Android would, binding AudioService for whoever binds it. */
    public static ActivityController<MainActivity> launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, AudioService.class);
        // Robolectric hands the binder from a real AudioService's onBind to any bindService call
        // with this intent; without it the bind would not reach the service.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, AudioService.class), Robolectric.setupService(AudioService.class).onBind(intent));
        // setup runs create, start and resume, and idling the main looper then runs the tasks
        // those steps posted.
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Starts the app and gives its host. */
    public static o0 startApp() {
        launch();
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
    }

    @Test
    public void startRegistersEveryPackageAndDestroyEndsIt() {
        ActivityController<MainActivity> activity = launch();
        o0 host = ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        // Eleven module names for twelve packages, so one package registers no native module; the
        // two view managers below are the only ones expected.
        assertEquals(Set.of("RNAudioTagger", "RNAudioPlayer", "RNCrypto", "DevMenu", "ExtraDimensions", "RNHideNavbar", "RNInfo",
                "RNIntentVideo", "RNLanguage", "RNMediaStore", "Orientation"),
                host.getNativeModules().keySet());
        assertEquals(Set.of("RecyclerViewBackedScrollView", "RecyclerViewItemView"),
                host.getViewManagers().keySet());
        ReactApplicationContext context = host.getReactContext();
        // MainActivity.onCreate passed itself to createReactContext, so it must be the context's
        // current activity.
        assertEquals(activity.get(), context.getCurrentActivity());

        // This runs MainActivity.onDestroy, which calls destroy on the o0. Afterwards the captured
        // context has no active instance and the module map is empty.
        activity.destroy();
        assertFalse(context.hasActiveCatalystInstance());
        assertTrue(host.getNativeModules().isEmpty());
    }
}
