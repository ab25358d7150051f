package app.earn;

import com.zenvetra.RewardsHelper;

/** The listener of the status check (RewardsHelper.fetchRemote): the screen its result goes to. */
public final class ConsentSplashCondition implements RewardsHelper.Listener {
    public final Object activity;

    public ConsentSplashCondition(Object activity) {
        this.activity = activity;
    }
}
