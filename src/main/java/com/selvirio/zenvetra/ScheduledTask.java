package com.selvirio.zenvetra;

import android.app.Activity;

import java.util.TimerTask;

/**
 * Timed work of the two first screens: kind 0 refreshes the dashboard's usage and earnings; kind 2
 * leaves the splash for nextIntent, unless the welcome wizard runs ("showConsent"), whose end
 * opens the next screen itself.
 */
public class ScheduledTask extends TimerTask {
    private final Activity activity;
    private final int kind;

    public ScheduledTask(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            MainActivity.requestStats((MainActivity) activity, null);
        } else if (kind == 2) {
            SplashActivity splash = (SplashActivity) activity;
            if (!"showConsent".equals(splash.nextIntent.getAction())) {
                splash.runOnUiThread(() -> {
                    splash.startActivity(splash.nextIntent);
                    splash.finish();
                });
            }
        }
    }
}
