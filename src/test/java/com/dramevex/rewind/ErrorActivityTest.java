/*
 * Checks the crash path under Robolectric. An uncaught error raised after start leads to an
 * ErrorActivity intent that carries the stack trace. Without a trace, the activity shows 404 Not
 * Found centred at 20 sp. Its restart button goes through ProcessPhoenix back to MainActivity,
 * while the back key finishes the activity and kills the process.
 */
package com.dramevex.rewind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.view.Gravity;
import android.widget.TextView;

import com.jakewharton.processphoenix.ProcessPhoenix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ErrorActivityTest {

    private static ErrorActivity open(Intent intent) {
        return Robolectric.buildActivity(ErrorActivity.class, intent).setup().get();
    }

    private static TextView stackTrace(ErrorActivity activity) {
        return activity.findViewById(R.id.eh_stack_trace_text_view);
    }

    @Test
    public void uncaughtErrorOpensErrorActivityWithStackTrace() {
        // The app has to be started first so MainApplication has installed its default handler;
        // the handler is then called directly on this thread.
        StartTest.startApp();
        // Under Robolectric the killProcess in showError is only recorded, so the test keeps
        // running after the handler returns.
        Thread.getDefaultUncaughtExceptionHandler()
                .uncaughtException(Thread.currentThread(), new IllegalStateException("player died"));
        // Robolectric records start requests instead of launching them; the next one is the intent
        // showError built.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ErrorActivity.class.getName(), started.getComponent().getClassName());

        String text = stackTrace(open(started)).getText().toString();
        assertTrue(text, text.startsWith("java.lang.IllegalStateException: player died"));
        // The throwable is created in this test method, so its frames name this class.
        assertTrue(text, text.contains("at com.dramevex.rewind.ErrorActivityTest"));
    }

    @Test
    public void withoutStackTraceShowsNotFoundCentredAndLarger() {
        TextView text = stackTrace(open(new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)));
        assertEquals("404 Not Found", text.getText().toString());
        assertEquals(Gravity.CENTER, text.getGravity());
        // getTextSize is in pixels; dividing by scaledDensity gives sp, which must be 20 within
        // 0.01.
        assertEquals(20f, text.getTextSize() / text.getResources().getDisplayMetrics().scaledDensity, 0.01f);
    }

    @Test
    public void restartRebirthsLaunchActivityAndBackEndsApp() {
        ErrorActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), ErrorActivity.class)
                .putExtra("stack_trace_string", "trace"));
        activity.findViewById(R.id.eh_restart_button).performClick();
        Intent phoenix = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());
        // ProcessPhoenix carries the intents to start after the restart in the
        // phoenix_restart_intents extra; the first must target MainActivity.
        Intent restart = phoenix.<Intent>getParcelableArrayListExtra("phoenix_restart_intents").get(0);
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());

        // Clears kills recorded earlier in this run, so the check below reflects only the back
        // press.
        ShadowProcess.clearKilledProcesses();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
