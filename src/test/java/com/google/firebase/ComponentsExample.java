package com.google.firebase;

import android.content.Context;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRuntime;
import com.google.firebase.heartbeatinfo.DefaultHeartBeatInfo;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.platforminfo.UserAgentPublisher;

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
                .addComponent(DefaultHeartBeatInfo.component())
                .addComponent(DefaultUserAgentPublisher.component())
                .addComponent(LibraryVersionComponent.create("fire-core", "20.1.0"))
                .addComponent(LibraryVersionComponent.fromContext("fire-app", Context::getPackageName))
                .build();
    }

    @Test
    public void run() {
        ComponentRuntime runtime = runtime(RuntimeEnvironment.getApplication());
        System.out.println("user agent: " + runtime.get(UserAgentPublisher.class).getUserAgent());
        System.out.println("heartbeat for fire-iid: " + runtime.get(HeartBeatInfo.class).getHeartBeatCode("fire-iid"));
    }
}
