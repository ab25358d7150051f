/*
 * Handles clicks for onboarding buttons, choosing the action by the mode given at construction.
 * Mode 0 calls OnboardingActivity.continueRouting, and every other mode calls openHome, each with
 * the stored activity.
 */
package app.earn;

import android.view.View;

import com.zenvetra.OnboardingActivity;

public final class OnboardingClickListener implements View.OnClickListener {
    public final int mode;
    public final OnboardingActivity activity;

    public OnboardingClickListener(OnboardingActivity onboardingActivity, int i) {
        this.mode = i;
        this.activity = onboardingActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        OnboardingActivity onboardingActivity = this.activity;
        switch (i) {
            case 0:
                OnboardingActivity.continueRouting(onboardingActivity);
                break;
            default:
                OnboardingActivity.openHome(onboardingActivity);
                break;
        }
    }
}
