/*
 * Robolectric tests of HomeActivity as a new user reaches it after consent and onboarding.
 * homeIntent drives OnboardingActivityTest.open, taps one view and takes the intent the onboarding
 * started. open builds the home screen from that intent and drains the main looper, so dialogs
 * posted at start exist before any assertion. The tests check that the pager and the bottom
 * navigation mirror each other, which dialog the home screen shows first, and the two-step back
 * exit. Dialogs are read through ShadowDialog's latest dialog, so each assertion applies to the
 * one shown most recently.
 */
package com.selvirio.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvetra.ConsentActivity;
import com.zenvetra.ConsentActivityTest;
import com.zenvetra.OnboardingActivity;
import com.zenvetra.OnboardingActivityTest;

import common.PrefsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /** The home screen's intent as a new user reaches it: consent, onboarding, then a button or the footer. */
    public static Intent homeIntent(boolean fromButton) {
        OnboardingActivity onboarding = OnboardingActivityTest.open();
        // Tests that pass false open on page 1; the setup test passes true after an SDK choice and
        // opens on page 0.
        onboarding.findViewById(fromButton ? R.id.first_button : R.id.pager_footer_text).performClick();
        return shadowOf(onboarding).getNextStartedActivity();
    }

    public static HomeActivity open(Intent intent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        // Idling runs work the activity posted during setup, such as the dialog checked right
        // after; without it latestDialog could still be empty or stale.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static AlertDialog latestDialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    public static String title(AlertDialog dialog) {
        // Reads the title through the AppCompat alertTitle view, the view an AlertDialog uses for
        // the title it was built with.
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }

    @Test
    public void opensOnTheStatsPageAndPagerAndNavigationStayInStep() {
        HomeActivity home = open(homeIntent(false));
        // Page indices pair with tabs as 0 home, 1 stats and 2 profile, as the assertions in this
        // file match them.
        assertEquals(1, home.binding.pager.getCurrentItem());
        assertEquals(R.id.stats, home.binding.bottomNavigation.getSelectedItemId());
        // On this path the home screen opens with neither the setup prompt nor the update prompt.
        assertNull(latestDialog());
        home.binding.pager.setCurrentItem(2, false);
        assertEquals(R.id.profile, home.binding.bottomNavigation.getSelectedItemId());
        // Clicking the menu item view goes through the navigation listener, and the idle lets the
        // resulting page change settle before the pager is read.
        home.binding.bottomNavigation.findViewById(R.id.home).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, home.binding.pager.getCurrentItem());
        assertEquals(R.id.home, home.binding.bottomNavigation.getSelectedItemId());
    }

    /** After the SDK choice 1, the consent route's home screen starts the setup: its prompt opens the settings page. */
    @Test
    public void setupPromptOpensTheSettingsPage() {
        ConsentActivity consent = ConsentActivityTest.open(false);
        com.selvirio.zenvetra.infra.BrightApi.showConsent(consent);
        // Agreeing with true stores the SDK choice before onboarding runs, and that choice is what
        // leads the home screen to show the setup prompt.
        ConsentActivityTest.agreeInTheSdkDialog(consent, true);
        HomeActivity home = open(homeIntent(true));
        assertEquals(0, home.binding.pager.getCurrentItem());
        assertEquals(home.getString(R.string.setup_title), title(latestDialog()));
        // The positive button moves the pager to page 2, and the navigation follows to profile.
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, home.binding.pager.getCurrentItem());
        assertEquals(R.id.profile, home.binding.bottomNavigation.getSelectedItemId());
    }

    /** The required version and the update link share the blank key: "2" is newer than the blank app version. */
    @Test
    public void newerStoredVersionOffersTheUpdate() {
        Intent intent = homeIntent(false);
        // The preference is written after the intent is built and before the activity is created,
        // so HomeActivity finds the value when it starts.
        PrefsFactory.getPreferences(RuntimeEnvironment.getApplication()).edit().putString("", "2").commit();
        HomeActivity home = open(intent);
        AlertDialog dialog = latestDialog();
        assertEquals(home.getString(R.string.update_title), title(dialog));
        // A shown negative button means the update can be skipped; the positive one opens the
        // stored value as an ACTION_VIEW link and leaves the home screen running.
        assertTrue(dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isShown());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent update = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, update.getAction());
        assertEquals("2", update.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void backOnceShowsTheToastTwiceLeaves() {
        HomeActivity home = open(homeIntent(false));
        // The first back press only shows the press_back_again toast; a second press finishes the
        // activity.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
