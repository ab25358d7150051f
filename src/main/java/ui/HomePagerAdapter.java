package ui;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.earn.HistoryFragment;

import com.selvirio.zenvetra.HomeActivity;
import com.zenvetra.BackgroundSettingsFragment;
import com.zenvetra.ZenveTraFragment;

/**
 * The home screen's three pages, in the order of the navigation items home, stats and profile:
 * the sharing status panel, the offers list and the background (battery) settings.
 */
public final class HomePagerAdapter extends FragmentStateAdapter {
    public HomePagerAdapter(HomeActivity activity) {
        super(activity);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        switch (position) {
            case 0:
                return new ZenveTraFragment();
            case 1:
                return new HistoryFragment();
            default:
                return new BackgroundSettingsFragment();
        }
    }

    @Override
    public int getItemCount() {
        return 3;
    }
}
