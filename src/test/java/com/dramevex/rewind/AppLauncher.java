package com.dramevex.rewind;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import d.e.m.o0;

/**
 * Starts the app under Robolectric, its host, and prints what the start registered for
 * JavaScript. A launcher, not a test: run it with `mvn test -Dtest=AppLauncher`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void launch() {
        o0 host = StartTest.startApp();
        host.getNativeModules().keySet().forEach(name -> System.out.println("native module: " + name));
        host.getViewManagers().keySet().forEach(name -> System.out.println("view manager: " + name));
    }
}
