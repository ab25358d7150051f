/*
 * Settings screen that hosts a settings fragment under the same bottom navigation as the main
 * screen. Back pops fragment back-stack entries first, and only with none left does it select the
 * home item and close.
 */
package com.selvirio.zenvetra;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public class SettingsActivity extends AppCompatActivity {
    BottomNavigationView navigation;

    @Override
    public final void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
            return;
        }
        // Selects home before finishing, so the navigation shows the screen that returns.
        navigation.setSelectedItemId(R.id.home);
        finish();
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_settings);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        this.navigation = findViewById(R.id.bottom_navigation);
        this.navigation.setOnItemSelectedListener(new SplashSetListener(this));
        // Added without addToBackStack, so back never removes this base fragment.
        getSupportFragmentManager().beginTransaction().add(R.id.fragment, new ClickHandlers.SettingsFragment()).commit();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Reselected on each resume so the navigation marks this screen.
        this.navigation.setSelectedItemId(R.id.settings);
    }

}
