/*
 * Timer task that, when it fires on the timer's thread, posts a kind-0 HomeActionRunnable to
 * HomeActivity's UI thread, so the action runs there.
 */
package com.zenvetra;

import com.selvirio.zenvetra.HomeActivity;
import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    final HomeActivity activity;

    RefreshTimerTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        homeActivity.runOnUiThread(new HomeActionRunnable(homeActivity, 0));
    }
}
