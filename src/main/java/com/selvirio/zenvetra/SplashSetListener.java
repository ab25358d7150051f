package com.selvirio.zenvetra;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.selvirio.zenvetra.infra.Settings;

/**
 * Two listeners of the splash set: the consent result of the welcome wizard (SplashActivity) and
 * the bottom navigation of the settings screen, whose home item goes back to the dashboard below.
 */
public final class SplashSetListener implements Settings.OnStatusChange, NavigationBarView.OnItemSelectedListener {
    private final SplashActivity splash;
    private final SettingsActivity settings;

    public SplashSetListener(SplashActivity splash) {
        this.splash = splash;
        this.settings = null;
    }

    public SplashSetListener(SettingsActivity settings) {
        this.splash = null;
        this.settings = settings;
    }

    @Override
    public void onChange(int status) {
        SplashActivity.onWizardFinished(splash, status);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.home) {
            settings.finish();
        }
        return true;
    }
}
