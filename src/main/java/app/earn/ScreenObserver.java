package app.earn;

import androidx.lifecycle.Observer;

import com.zenvetra.OnboardingFlags;
import com.zenvetra.ZenveTraFragment;

/** The status panel follows the home screen: 0 a new consent state, 1 a refresh of the account. */
public final class ScreenObserver implements Observer<Object> {
    private final ZenveTraFragment fragment;
    private final int kind;

    public ScreenObserver(ZenveTraFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onChanged(Object value) {
        switch (kind) {
            case 0:
                ZenveTraFragment.onConsentChanged(fragment, (OnboardingFlags) value);
                return;
            default:
                ZenveTraFragment.refreshTitle(fragment);
                return;
        }
    }
}
