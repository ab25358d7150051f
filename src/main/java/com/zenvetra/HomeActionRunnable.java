/*
 * Runs one HomeActivity step chosen by kind: 0 asks the activity to request an action, handing it
 * a new runnable of kind 1 as the follow-up; 2 refreshes the header; 1 or any other value
 * refreshes the balance.
 */
package com.zenvetra;

import com.selvirio.zenvetra.HomeActivity;

public final class HomeActionRunnable implements Runnable {
    public final HomeActivity activity;
    public final int kind;

    public HomeActionRunnable(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final void run() {
        int selected = this.kind;
        HomeActivity homeActivity = this.activity;
        switch (selected) {
            case 0:
                HomeActivity.requestAction(homeActivity, new HomeActionRunnable(homeActivity, 1));
                return;
            case 2:
                HomeActivity.refreshHeader(homeActivity);
                return;
            default:
                HomeActivity.refreshBalance(homeActivity);
                return;
        }
    }
}
