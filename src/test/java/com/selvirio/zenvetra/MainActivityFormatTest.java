/*
 * Robolectric tests of MainActivity's display rules and of SettingsActivity's back handling, with
 * no device id so nothing comes from a backend. Each formatting case writes last_bw_bytes and
 * last_earned_usd into the activity's prefs, calls updateEarnings and idles the looper before it
 * reads the data, dollar and cent views.
 */
package com.selvirio.zenvetra;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The dashboard's own rules, without a backend (no device id: every fetch fails). */
@RunWith(RobolectricTestRunner.class)
public class MainActivityFormatTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void noDevice() {
        // Runs before every test, so an id set elsewhere can't make MainActivity fetch.
        DeviceBridge.setUuid(null);
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void bytesAndEarningsAreFormattedByRange() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sizes step by 1024 and are cut, not rounded: 1000 B is 0.9766 KB shown as 0.97KB, 20000
        // B is 19.53 KB shown as 19KB, 1536000 B is 1.4648 MB shown as 1.46MB, and Long.MAX_VALUE
        // reads N\A. For amounts, 5.5 gives 5 and .50, 12.345 gives 12 and .35, 150.75 gives 150
        // with no cents, and 1000.5 gives 999.
        Object[][] cases = {
            // bytes, USD, usage, dollars, cents
            {0L, 5f, "0B", "0", ""},
            {5L, 0f, "5B", "0", ".00"},
            {1000L, 150.75f, "0.97KB", "150", ""},
            {20000L, 5.5f, "19KB", "5", ".50"},
            {1536000L, 12.345f, "1.46MB", "12", ".35"},
            {2097152L, 1000.5f, "2MB", "999", ""},
            {Long.MAX_VALUE, 0f, "N\\A", "0", ".00"},
        };
        for (Object[] c : cases) {
            // commit writes synchronously, so updateEarnings reads the new values in the same
            // pass.
            main.prefs.edit().putLong("last_bw_bytes", (Long) c[0]).putFloat("last_earned_usd", (Float) c[1]).commit();
            main.updateEarnings();
            ShadowLooper.idleMainLooper();
            assertEquals(c[2], text(main, R.id.data));
            assertEquals(c[3], text(main, R.id.amount_d));
            assertEquals(c[4], text(main, R.id.amount_c));
        }
    }

    @Test
    public void wifiOffShowsTheHint() {
        ((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setWifiEnabled(false);
        Robolectric.buildActivity(MainActivity.class).setup();
        assertEquals(app.getString(R.string.turn_on_wifi), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void settingsBackClosesSubScreensFirstThenGoesHome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment, new ClickHandlers.SettingsFragment()).addToBackStack(null).commit();
        ShadowLooper.idleMainLooper();
        // The first back press pops the SettingsFragment transaction and keeps the activity; once
        // the back stack is empty, the second press selects the home tab and finishes.
        settings.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertEquals(0, settings.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals(false, settings.isFinishing());
        settings.onBackPressed();
        assertEquals(R.id.home, settings.navigation.getSelectedItemId());
        assertEquals(true, settings.isFinishing());
    }
}
