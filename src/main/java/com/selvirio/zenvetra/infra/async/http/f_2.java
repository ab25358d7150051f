package com.selvirio.zenvetra.infra.async.http;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.navigation.NavigationBarView;
import com.selvirio.zenvetra.R;
import com.selvirio.zenvetra.SettingsActivity;
import com.selvirio.zenvetra.SplashActivity;
import com.selvirio.zenvetra.infra.Settings;

/**
 * Two listeners of the splash set: the consent result of the welcome wizard (SplashActivity) and
 * the bottom navigation of the settings screen, whose home item goes back to the dashboard below.
 */
public final class f_2 implements Settings.OnStatusChange, NavigationBarView.OnItemSelectedListener {
    private final SplashActivity splash;
    private final SettingsActivity settings;

    public f_2(SplashActivity splash) {
        this.splash = splash;
        this.settings = null;
    }

    public f_2(SettingsActivity settings) {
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
