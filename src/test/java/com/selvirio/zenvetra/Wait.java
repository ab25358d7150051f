/*
 * Polls a condition while advancing the Robolectric main looper, giving the app's worker threads
 * and timers time to finish.
 */
package com.selvirio.zenvetra;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Waits for the app's worker threads and timers, running the main looper meanwhile. */
final class Wait {
    private Wait() {
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        boolean ok = done.getAsBoolean();
        // Each of up to 1000 rounds runs 100 ms of looper time and sleeps 10 ms of real time, so a
        // condition gets 100 s of looper time and at least 10 s of real time before the assertion
        // fails.
        for (int i = 0; i < 1000 && !ok; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            ok = done.getAsBoolean();
        }
        assertTrue(ok);
    }

    /** The next screen the app starts. */
    static Intent next() throws InterruptedException {
        // A one-element array because the lambda can only write through an effectively final
        // variable; each check takes the next started intent off the queue.
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }
}
