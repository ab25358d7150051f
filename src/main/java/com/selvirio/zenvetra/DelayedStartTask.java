package com.selvirio.zenvetra;

/**
 * Splash screen work once startup has decided the route: kind 1 (welcome not yet shown) swaps the
 * titles for the wizard; kind 0 leaves the titles up until ScheduledTask hands over.
 */
public class DelayedStartTask implements Runnable {
    private final SplashActivity activity;
    private final int kind;

    public DelayedStartTask(SplashActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            activity.hideTitles();
        }
    }
}
