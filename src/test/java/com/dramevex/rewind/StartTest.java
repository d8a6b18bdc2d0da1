package com.dramevex.rewind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;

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
    /** Starts the app as Android would and gives its host. */
    public static o0 startApp() {
        Robolectric.buildActivity(MainActivity.class).setup();
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
    }

    @Test
    public void startRegistersEveryPackageAndDestroyEndsIt() {
        ActivityController<MainActivity> activity = Robolectric.buildActivity(MainActivity.class).setup();
        o0 host = ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        assertEquals(Set.of("RNAudioTagger", "RNCrypto", "DevMenu", "ExtraDimensions", "RNHideNavbar", "RNInfo",
                "RNIntentVideo", "RNLanguage", "RNMediaStore", "Orientation"),
                host.getNativeModules().keySet());
        assertEquals(Set.of("RecyclerViewBackedScrollView", "RecyclerViewItemView"),
                host.getViewManagers().keySet());
        ReactApplicationContext context = host.getReactContext();
        assertEquals(activity.get(), context.getCurrentActivity());

        activity.destroy();
        assertFalse(context.hasActiveCatalystInstance());
        assertTrue(host.getNativeModules().isEmpty());
    }
}
