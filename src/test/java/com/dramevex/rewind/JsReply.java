/*
 * Acts as both the Promise and the Callback passed to a native method, so a test can wait for the
 * reply and read it. Only the first of resolve, reject or invoke is stored; later calls find the
 * latch already at zero and change nothing.
 */
package com.dramevex.rewind;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.Promise;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** What JavaScript gets back from a native call: the first resolve, reject or callback. */
public class JsReply implements Promise, Callback {
    private final CountDownLatch done = new CountDownLatch(1);
    /**
     * The fields are volatile because the reply may arrive on another thread than the one that
     * reads them after await.
     */
    public volatile Object value;
    public volatile String rejectCode;
    public volatile List<Object> args;

    @Override
    public void resolve(Object value) {
        // The count check keeps only the first reply; once the latch is at zero, countDown has no
        // further effect.
        if (done.getCount() > 0) this.value = value;
        done.countDown();
    }

    @Override
    public void reject(String code, String message) {
        if (done.getCount() > 0) rejectCode = code;
        done.countDown();
    }

    @Override
    public void invoke(Object... args) {
        if (done.getCount() > 0) this.args = Arrays.asList(args);
        done.countDown();
    }

    /** Waits for the reply, running the main looper meanwhile. */
    public JsReply await() throws InterruptedException {
        // Up to 500 rounds of 10 ms, about five seconds, each followed by running queued
        // main-looper tasks, since the reply may depend on work posted there.
        for (int i = 0; i < 500 && !done.await(10, TimeUnit.MILLISECONDS); i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test when the latch never reached zero within those rounds.
        assertTrue("no reply", done.getCount() == 0);
        return this;
    }
}
