/*
 * Checks the heartbeat and user-agent components of ComponentsExample's runtime on the Robolectric
 * application. It covers when heartbeats are due, how the user-agent string is built from library
 * versions, and which Kotlin version is detected.
 */
package com.google.firebase;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.heartbeatinfo.HeartBeat;
import com.google.firebase.heartbeatinfo.HeartBeatInfo;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.KotlinDetector;
import com.google.firebase.platforminfo.LibraryVersion;
import com.google.firebase.platforminfo.UserAgentPublisher;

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
        // Every value is cast to Long, so the preferences file must hold nothing else. commit
        // writes synchronously, so the next heartbeat call sees the shifted times.
        SharedPreferences sent = context.getSharedPreferences("FirebaseAppHeartBeat", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sent.edit();
        sent.getAll().forEach((key, millis) -> editor.putLong(key, (Long) millis - elapsed.toMillis()));
        editor.commit();
    }

    @Test
    public void heartbeatIsSentAtMostOnceADayPerSdkAndGlobally() {
        Context context = RuntimeEnvironment.getApplication();
        HeartBeatInfo heartbeat = ComponentsExample.runtime(context).get(HeartBeatInfo.class);
        // The first call is due both for the SDK and globally, so it gives COMBINED. A repeat for
        // the same SDK gives NONE. Another SDK gets only SDK, because the global heartbeat was
        // just sent.
        assertEquals(HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeat.NONE, heartbeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeat.SDK, heartbeat.getHeartBeatCode("fire-fcm"));
        // After 23 hours nothing is due yet. One more hour makes 24 in total, and both kinds are
        // due again.
        sentEarlier(context, Duration.ofHours(23));
        assertEquals(HeartBeat.NONE, heartbeat.getHeartBeatCode("fire-iid"));
        sentEarlier(context, Duration.ofHours(1));
        assertEquals(HeartBeat.COMBINED, heartbeat.getHeartBeatCode("fire-iid"));
        assertEquals(HeartBeat.SDK, heartbeat.getHeartBeatCode("fire-fcm"));
    }

    @Test
    public void userAgentJoinsLibraryVersionsThenGlobalOnes() {
        UserAgentPublisher userAgent = ComponentsExample.runtime(RuntimeEnvironment.getApplication())
                .get(UserAgentPublisher.class);
        String libraries = userAgent.getUserAgent();
        // A limit of -1 keeps empty strings, so a doubled or trailing space would add an empty
        // element and fail. The order of the entries is not checked.
        assertEquals(Set.of("fire-core/20.1.0", "fire-app/com.dramevex.rewind"),
                Set.of(libraries.split(" ", -1)));

        Set<LibraryVersion> global = GlobalLibraryVersionRegistrar.getInstance().getRegisteredVersions();
        // The registrar's set is changed in place, and it is cleared in finally so the global
        // entry does not reach later tests.
        global.add(LibraryVersion.create("fire-global", "1.0"));
        try {
            assertEquals(libraries + " fire-global/1.0", userAgent.getUserAgent());
        } finally {
            global.clear();
        }
    }

    @Test
    public void kotlinVersionIsTheCurrentOne() {
        assertEquals(KotlinVersion.CURRENT.toString(), KotlinDetector.detectVersion());
    }
}
