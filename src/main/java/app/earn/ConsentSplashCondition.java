package app.earn;

import androidx.core.splashscreen.SplashScreen;

import com.zenvetra.ConsentActivity;
import com.zenvetra.RewardsHelper;

/**
 * The screen a result goes to: the consent screen keeps its splash on while it is visible, and the
 * home screen takes the result of the status check (RewardsHelper.fetchRemote).
 */
public final class ConsentSplashCondition implements SplashScreen.KeepOnScreenCondition, RewardsHelper.Listener {
    public final Object activity;

    public ConsentSplashCondition(Object activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldKeepOnScreen() {
        return ConsentActivity.isSplashVisible((ConsentActivity) activity);
    }
}
