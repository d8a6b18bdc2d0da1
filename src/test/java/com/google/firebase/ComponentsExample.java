package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.u.h;
import com.google.firebase.u.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Does a Firebase app container's part for the heartbeat and user-agent components, and prints
 * what they answer. An example, not a test: run it with `mvn test -Dtest=ComponentsExample`.
 */
@RunWith(RobolectricTestRunner.class)
public class ComponentsExample {

    /** A component runtime with both components, one fixed library version and one from the Context. */
    public static ComponentRuntime runtime(Context context) {
        return ComponentRuntime.builder(Runnable::run)
                .addComponent(Component.of(context, Context.class))
                .addComponent(com.google.firebase.r.d_2.b())
                .addComponent(com.google.firebase.u.d_2.b())
                .addComponent(h.a("fire-core", "20.1.0"))
                .addComponent(h.b("fire-app", Context::getPackageName))
                .build();
    }

    @Test
    public void run() {
        ComponentRuntime runtime = runtime(RuntimeEnvironment.getApplication());
        System.out.println("user agent: " + runtime.get(i.class).a());
        System.out.println("heartbeat for fire-iid: " + runtime.get(com.google.firebase.r.g.class).a("fire-iid"));
    }
}
