/*
 * Queues a one-shot RefreshTimerTask on HomeActivity's shared timer and then runs the wrapped
 * runnable, so each call adds one more pending refresh.
 */
package com.zenvetra;

import com.selvirio.zenvetra.HomeActivity;

public final class ScheduledRunnable implements Runnable {
    public final HomeActivity activity;
    public final Runnable next;

    public ScheduledRunnable(HomeActivity homeActivity, Runnable runnable) {
        this.activity = homeActivity;
        this.next = runnable;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        // Schedules the next refresh task 15 minutes from now.
        homeActivity.timer.schedule(Integer.parseInt("0") != 0 ? null : new RefreshTimerTask(homeActivity), 900000L);
        // next runs synchronously on the caller's thread; if the timer was cancelled, schedule
        // throws IllegalStateException and next is skipped.
        this.next.run();
    }
}
