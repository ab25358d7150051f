/*
 * Keeps the bottom navigation in step with the ViewPager2: when a page is selected, positions 0, 1
 * and 2 select the home, stats and profile items.
 */
package com.zenvetra;

import com.selvirio.zenvetra.HomeActivity;
import androidx.viewpager2.widget.ViewPager2;

public final class HomePageChangeListener extends ViewPager2.OnPageChangeCallback {
    final HomeActivity activity;

    public HomePageChangeListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onPageSelected(int position) {
        HomeActivity homeActivity = this.activity;
        // Any other position changes nothing, so pages beyond the third leave the current
        // bottom-bar selection as it was.
        if (position == 0) {
            homeActivity.binding.bottomNavigation.setSelectedItemId(R.id.home);
        } else if (position == 1) {
            homeActivity.binding.bottomNavigation.setSelectedItemId(R.id.stats);
        } else if (position == 2) {
            homeActivity.binding.bottomNavigation.setSelectedItemId(R.id.profile);
        }
    }
}
