package com.dramevex.rewind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import d.e.m.o0;

/**
 * Starts the app under Robolectric, its host, and prints what the start registered for
 * JavaScript. A launcher, not a test: run it with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        Robolectric.buildActivity(MainActivity.class).setup();
        o0 host = ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost();
        host.getNativeModules().keySet().forEach(name -> System.out.println("native module: " + name));
        host.getViewManagers().keySet().forEach(name -> System.out.println("view manager: " + name));
    }
}
