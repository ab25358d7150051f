/*
 * Shows a setup dialog on the home screen where both buttons end the setup flow, and the confirm
 * button then opens the profile tab.
 */
package com.selvirio.zenvetra;

import android.view.MenuItem;

import androidx.appcompat.app.AlertDialog;

import ui.NavigationListener;
import util.SetupFlow;

/** The setup prompt of the home screen: offers the background settings page to a new user. */
public final class StartupPrompt {
    private final HomeActivity activity;
    private final NavigationListener navigation;

    public StartupPrompt(HomeActivity activity, NavigationListener navigation) {
        this.activity = activity;
        this.navigation = navigation;
    }

    public void show() {
        // The dialog cannot be cancelled, so it only closes through a button, and each button
        // calls SetupFlow.finish.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.setup_title)
                .setMessage(R.string.setup_message)
                .setPositiveButton(R.string.setup_open, (dialog, which) -> {
                    SetupFlow.finish();
                    // The menu item is passed straight to the navigation listener, so the page
                    // opens as if the tab were tapped; findItem gives null if the menu has no
                    // profile item.
                    MenuItem settings = activity.binding.bottomNavigation.getMenu().findItem(R.id.profile);
                    navigation.onNavigationItemSelected(settings);
                })
                .setNegativeButton(R.string.setup_later, (dialog, which) -> SetupFlow.finish())
                .setCancelable(false)
                .show();
    }
}
