package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.r.f_2;
import com.google.firebase.r.g;
import com.google.firebase.u.e_2;
import com.google.firebase.u.i;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

import kotlin.KotlinVersion;

@RunWith(RobolectricTestRunner.class)
public class ComponentsTest {

    /** Moves every recorded heartbeat back by the given time, as if that time had passed. */
    private static void sentEarlier(Context context, Duration elapsed) {
        SharedPreferences sent = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sent.edit();
        sent.getAll().forEach((key, millis) -> editor.putLong(key, (Long) millis - elapsed.toMillis()));
        editor.commit();
    }

    @Test
    public void heartbeatIsSentAtMostOnceADayPerSdkAndGlobally() {
        Context context = RuntimeEnvironment.getApplication();
        g heartbeat = ComponentsExample.runtime(context).get(g.class);
        assertEquals(f_2.COMBINED, heartbeat.a("fire-iid"));
        assertEquals(f_2.NONE, heartbeat.a("fire-iid"));
        assertEquals(f_2.SDK, heartbeat.a("fire-fcm"));
        sentEarlier(context, Duration.ofHours(23));
        assertEquals(f_2.NONE, heartbeat.a("fire-iid"));
        sentEarlier(context, Duration.ofHours(1));
        assertEquals(f_2.COMBINED, heartbeat.a("fire-iid"));
        assertEquals(f_2.SDK, heartbeat.a("fire-fcm"));
    }

    @Test
    public void userAgentJoinsLibraryVersionsThenGlobalOnes() {
        i userAgent = ComponentsExample.runtime(RuntimeEnvironment.getApplication()).get(i.class);
        String libraries = userAgent.a();
        assertEquals(Set.of("fire-core/20.1.0", "fire-app/com.dramevex.rewind"),
                Set.of(libraries.split(" ", -1)));

        e_2.a().b().add(com.google.firebase.u.g.a("fire-global", "1.0"));
        try {
            assertEquals(libraries + " fire-global/1.0", userAgent.a());
        } finally {
            e_2.a().b().clear();
        }
    }

    @Test
    public void kotlinVersionIsTheCurrentOne() {
        assertEquals(KotlinVersion.CURRENT.toString(), com.google.firebase.u.f_2.a());
    }
}
