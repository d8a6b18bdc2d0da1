// Stand-in for React Native's Android runtime, which is not served here: the part of it that this app calls.
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The application's context as native modules see it. There is no JavaScript engine here: a
 * JavaScript module is an object that records each call made on it, so a run can read what
 * JavaScript would receive.
 */
public class ReactContext extends ContextWrapper {
    private final List<List<Object>> jsCalls = new CopyOnWriteArrayList<>();
    private volatile boolean active = true;
    private WeakReference<Activity> currentActivity = new WeakReference<>(null);

    public ReactContext(Context base) {
        super(base);
    }

    public boolean hasActiveCatalystInstance() {
        return active;
    }

    public void destroy() {
        active = false;
    }

    public Activity getCurrentActivity() {
        return currentActivity.get();
    }

    public void setCurrentActivity(Activity activity) {
        currentActivity = new WeakReference<>(activity);
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(),
                new Class<?>[]{jsInterface}, (proxy, method, args) -> {
                    jsCalls.add(Arrays.asList(args == null ? new Object[0] : args));
                    return null;
                }));
    }

    /** The arguments of each call made on a JavaScript module, oldest first. */
    public List<List<Object>> getJSCalls() {
        return jsCalls;
    }
}
