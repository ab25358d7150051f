package ui;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.selvirio.zenvetra.HomeActivity;

/** The home screen's bottom navigation: a tapped item turns the pager to its page. */
public final class NavigationListener implements NavigationBarView.OnItemSelectedListener {
    private final HomeActivity activity;

    public NavigationListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        return HomeActivity.handleNavItem(activity, item);
    }
}
