package com.selvirio.zenvetra;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Dashboard work on the UI thread, picked by kind: 1 linked, 2 switch turned on, 3 check the link
 * again after retryDelay, 4 switch turned off, 6 stop checking the link.
 */
public class UiTask implements Runnable {
    private final MainActivity activity;
    private final int kind;

    public UiTask(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                MainActivity.finishLinking(activity);
                break;
            case 2:
                activity.switchControl.setImageDrawable(activity.switchOnDrawable);
                activity.shareView.setVisibility(View.VISIBLE);
                activity.animating.set(false);
                break;
            case 3:
                new Handler(Looper.getMainLooper()).postDelayed(() -> MainActivity.retryLink(activity), activity.retryDelay);
                break;
            case 4:
                activity.switchControl.setImageDrawable(activity.switchOffDrawable);
                activity.animating.set(false);
                break;
            case 6:
                MainActivity.hideLinkProgress(activity);
                break;
            default:
                break;
        }
    }
}
