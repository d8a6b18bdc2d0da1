/*
 * Shows a crash screen with the stack trace passed in the launching intent's "stack_trace_string"
 * extra, plus a button that restarts the whole process through ProcessPhoenix using the app's own
 * launch intent. Pressing back first does the normal back handling and then calls
 * RNShutdownModule.staticFire with this activity.
 */
package com.dramevex.rewind;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jakewharton.processphoenix.ProcessPhoenix;
import com.obvara.shutdown.RNShutdownModule;

import java.util.Objects;

public class ErrorActivity extends AppCompatActivity {

    private void restart(Intent i, View v) {
        ProcessPhoenix.triggerRebirth(getApplicationContext(), i);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        RNShutdownModule.staticFire(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String stackTraceString;
        try {
            // requireNonNull turns a missing extra into an exception, so the catch below handles
            // it and puts in the "404 Not Found" placeholder text.
            stackTraceString = Objects.requireNonNull(getIntent().getStringExtra("stack_trace_string"));
        } catch (Exception e) {
            Log.e("RN_ERROR_HANDLER", String.format("Was not able to get StackTrace: %s", e.getMessage())
            );
            stackTraceString = "404 Not Found";
        }

        setContentView(R.layout.activity_error);
        Button restartButton = findViewById(R.id.eh_restart_button);
        TextView stackTraceTextView = findViewById(R.id.eh_stack_trace_text_view);
        stackTraceTextView.setText(stackTraceString);

        // The placeholder is found by string equality, so it is the only text shown centered and
        // at size 20.
        if ("404 Not Found".equals(stackTraceString)) {
            stackTraceTextView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            stackTraceTextView.setTextSize(20);
        }
        Intent launchIntent = getApplicationContext().getPackageManager()
                .getLaunchIntentForPackage(getApplicationContext().getPackageName());
        // getLaunchIntentForPackage can return null, and then the button gets no listener and does
        // nothing.
        if (launchIntent != null) {
            launchIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_ANIMATION);
            restartButton.setOnClickListener(v -> restart(launchIntent, v));
        }
    }
}
