package app.earn;

import com.zenvetra.HomeActivity;
import com.zenvetra.RewardsHelper;

/** The holder of the account request (RewardsHelper.postRemote): the home screen and its enabled state. */
public final class HomeStateHolder implements RewardsHelper.Holder {
    public final HomeActivity activity;
    public final boolean enabled;

    public HomeStateHolder(HomeActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }
}
