package com.zenvetra;

import java.util.TimerTask;

final class RefreshTimerTask extends TimerTask {
    final HomeActivity activity;

    RefreshTimerTask(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        HomeActivity homeActivity = this.activity;
        HomeActivity.runOnUi(homeActivity, new HomeActionRunnable(homeActivity, 0));
    }
}
