/*
 * Two-way click listener for HomeActivity: kind 0 opens details and any other kind shows the
 * consent screen.
 */
package com.zenvetra;

import com.selvirio.zenvetra.HomeActivity;
import android.view.View;

public final class HomeTabClickDispatcher implements View.OnClickListener {
    public final HomeActivity activity;
    public final int kind;

    public HomeTabClickDispatcher(HomeActivity homeActivity, int kind) {
        this.kind = kind;
        this.activity = homeActivity;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.kind;
        HomeActivity homeActivity = this.activity;
        // Unlike HomeClickDispatcher there is no earn-tab case, so here kind 1 shows consent
        // instead of opening details.
        switch (selected) {
            case 0: {
                int state = HomeActivity.INITIAL_STATE;
                homeActivity.openDetails();
                return;
            }
            default: {
                int state = HomeActivity.INITIAL_STATE;
                homeActivity.showConsent();
                return;
            }
        }
    }
}
