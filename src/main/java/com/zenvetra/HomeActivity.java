package com.zenvetra;

/**
 * What RewardsHelper and HomeActionRunnable call on the home screen. The home screen is
 * com.selvirio.zenvetra.HomeActivity (not in the build yet); it takes these calls by implementing
 * this type, or these callers are pointed at it.
 */
public interface HomeActivity {
    int state = 0;

    void runOnUiThread(Runnable action);

    /** The result of the status check (RewardsHelper.fetchRemote). */
    void onStatusResult(boolean ok);

    void refreshStatus();

    void updateStatus();

    static void onStatusResult(HomeActivity activity, boolean ok) {
        activity.onStatusResult(ok);
    }

    static void refreshStatus(HomeActivity activity) {
        activity.refreshStatus();
    }

    static void updateStatus(HomeActivity activity) {
        activity.updateStatus();
    }
}
