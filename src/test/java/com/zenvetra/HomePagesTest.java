/*
 * Exercises two pages of HomeActivity opened from its bottom navigation: the status panel
 * ZenveTraFragment and BackgroundSettingsFragment. home builds the activity with
 * HomeActivityTest.homeIntent(false) and idles, and page clicks a navigation item and returns the
 * first fragment of the wanted type. dialog reads the latest dialog, and resume runs pause and
 * then resume. Tests cover toggling sharing through the SDK consent dialog, the consent-flag gate,
 * the one-time hint, and the battery switch and its dialogs. They also cover nested panels and
 * back handling, copying the device id, help links, and the balance fetched from a local
 * BackendStub.
 */
package com.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.selvirio.zenvetra.HomeActivity;
import com.selvirio.zenvetra.HomeActivityTest;
import com.selvirio.zenvetra.infra.BrightApi;

import common.PrefsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.BackendStub;
import ui.BalanceViewModel;

/** The home screen's status panel (page 0) and background settings (page 2), opened as a new user reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HomePagesTest {
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ActivityController<HomeActivity> home() {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, HomeActivityTest.homeIntent(false)).setup();
        idle();
        return controller;
    }

    private static <T extends Fragment> T page(HomeActivity home, int item, Class<T> type) {
        // Idling after the click lets the fragment transaction finish, so getFragments already
        // holds the new page. If no fragment matches the type, the helper throws an AssertionError
        // rather than returning null.
        home.binding.bottomNavigation.findViewById(item).performClick();
        idle();
        for (Fragment fragment : home.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError(type + " not shown");
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void resume(ActivityController<HomeActivity> controller) {
        // Pausing and resuming the activity lets the battery test see the switch reflect a power
        // setting changed while the page was open.
        controller.pause().resume();
        idle();
    }

    @Test
    public void statusPanelTogglesSharingThroughTheSdkChoice() {
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        ZenveTraFragment panel = page(home, R.id.home, ZenveTraFragment.class);
        assertEquals(home.getString(R.string.status_stopped), panel.binding.moreButton.getText().toString());
        assertEquals(home.getString(R.string.count_stopped), panel.binding.countText.getText().toString());

        // Setup has stored the consent flag, so this first click opens the SDK dialog. Agreeing
        // stores choice 1 and switches the panel to its running texts.
        panel.binding.moreButton.performClick();
        ConsentActivityTest.agreeInTheSdkDialog(home, true);
        assertEquals(1, BrightApi.getChoice(home));
        assertEquals(home.getString(R.string.status_running), panel.binding.moreButton.getText().toString());
        assertEquals(home.getString(R.string.status_running_body), panel.binding.bodyText.getText().toString());

        // A second click opens the dialog again. Declining stores choice 2 and returns the panel
        // to its stopped texts.
        panel.binding.moreButton.performClick();
        ConsentActivityTest.agreeInTheSdkDialog(home, false);
        assertEquals(2, BrightApi.getChoice(home));
        assertEquals(home.getString(R.string.status_stopped), panel.binding.moreButton.getText().toString());
        assertEquals(home.getString(R.string.count_stopped), panel.binding.countText.getText().toString());
    }

    @Test
    public void withoutTheConsentFlagTheStartButtonOpensTheConsentScreen() {
        HomeActivity home = home().get();
        ZenveTraFragment panel = page(home, R.id.home, ZenveTraFragment.class);
        // Clearing all preferences removes the consent flag. The start button then starts
        // ConsentActivity and finishes home instead of opening the SDK dialog.
        PrefsFactory.getPreferences(home).edit().clear().commit();
        panel.binding.moreButton.performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ConsentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void hintIsShownOnceAndCloses() {
        Intent intent = HomeActivityTest.homeIntent(false);
        // Preferences are cleared before the first home is built so the hint shows. The cancel
        // click must be remembered, since a second home built afterwards must not show the hint.
        PrefsFactory.getPreferences(org.robolectric.RuntimeEnvironment.getApplication()).edit().clear().commit();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
        ZenveTraFragment panel = page(home, R.id.home, ZenveTraFragment.class);
        assertTrue(panel.binding.hintText.isShown());
        panel.binding.cancelButton.performClick();
        assertFalse(panel.binding.hintText.isShown());
        ZenveTraFragment again = page(home().get(), R.id.home, ZenveTraFragment.class);
        assertFalse(again.binding.hintText.isShown());
    }

    @Test
    public void batterySwitchFollowsTheSystemAndItsDialogsAct() {
        Context app = org.robolectric.RuntimeEnvironment.getApplication();
        ActivityController<HomeActivity> controller = home();
        HomeActivity home = controller.get();
        BackgroundSettingsFragment settings = page(home, R.id.profile, BackgroundSettingsFragment.class);
        assertFalse(settings.binding.enableSwitch.isChecked());

        // While the system still applies battery optimisation the switch is off. Clicking it opens
        // the battery dialog, whose positive button must start a request carrying the package name
        // as its data.
        settings.binding.enableSwitch.performClick();
        assertEquals(home.getString(R.string.battery_dialog_title), HomeActivityTest.title(dialog()));
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent request = shadowOf(home).getNextStartedActivity();
        assertEquals(home.getPackageName(), request.getDataString());

        // Marking the package as ignoring optimisation and then resuming turns the switch on.
        // Clicking it now offers to open settings, and the negative button must leave the switch
        // on.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(home.getPackageName(), true);
        resume(controller);
        assertTrue(settings.binding.enableSwitch.isChecked());
        settings.binding.enableSwitch.performClick();
        assertEquals(home.getString(R.string.dialog_open_settings), dialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertTrue(settings.binding.enableSwitch.isChecked());
    }

    @Test
    public void panelsOpenAndBackClosesThemFirst() {
        HomeActivity home = home().get();
        BackgroundSettingsFragment settings = page(home, R.id.profile, BackgroundSettingsFragment.class);
        // nameText opens the detail layout, and the first back press only closes it, with no
        // toast. dateText opens the footer and actionButton closes it. A back press with no panel
        // open then shows a toast.
        settings.binding.nameText.performClick();
        assertTrue(settings.binding.detailLayout.isShown());
        assertEquals(home.getString(R.string.item_detail_title), settings.binding.codeText.getText().toString());
        home.onBackPressed();
        assertFalse(settings.binding.detailLayout.isShown());
        assertTrue(settings.binding.nameText.isShown());
        assertNull(ShadowToast.getLatestToast());

        settings.binding.dateText.performClick();
        assertTrue(settings.binding.footerLayout.isShown());
        settings.binding.actionButton.performClick();
        assertFalse(settings.binding.footerLayout.isShown());
        home.onBackPressed();
        assertNotNull(ShadowToast.getLatestToast());
    }

    @Test
    public void deviceIdIsCopiedAndTheLinksOpen() {
        HomeActivity home = home().get();
        BackgroundSettingsFragment settings = page(home, R.id.profile, BackgroundSettingsFragment.class);
        // labelText shows the id held in QueryBuilder.lastQuery. Clicking it must copy that same
        // id to the clipboard and show the copied toast.
        assertEquals(QueryBuilder.lastQuery, settings.binding.labelText.getText().toString());
        settings.binding.labelText.performClick();
        assertEquals(QueryBuilder.lastQuery, home.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText());
        assertEquals(home.getString(R.string.copied_to_clipboard), ShadowToast.getTextOfLatestToast());
        // links and urls are parallel arrays: clicking the view at index i must start an intent
        // whose data is the string at urls[i].
        View[] links = {settings.binding.feeText, settings.binding.valueText, settings.binding.noteText,
                settings.binding.totalText, settings.binding.statusText};
        int[] urls = {R.string.url_help_1, R.string.url_help_2, R.string.url_privacy, R.string.url_help_4, R.string.url_help_5};
        for (int i = 0; i < links.length; i++) {
            links[i].performClick();
            assertEquals(home.getString(urls[i]), shadowOf(home).getNextStartedActivity().getDataString());
        }
    }

    /** The balance request goes to the stand-in; its answer reaches the status panel, and the refresh task asks again. */
    @Test
    public void balanceFromTheStandInReachesThePanelAndRefreshes() throws Exception {
        // The backend listens on port 8787, and the finally block stops it even when an assertion
        // fails, so the port is free for later tests.
        BackendStub stub = BackendStub.start(8787);
        try {
            HomeActivity home = home().get();
            BalanceViewModel balance = new ViewModelProvider(home).get(BalanceViewModel.class);
            ZenveTraFragment panel = page(home, R.id.home, ZenveTraFragment.class);
            // Passing null as the old value waits for the first balance to arrive, after which the
            // panel shows "0". Running RefreshTimerTask directly must then publish a further
            // value.
            StringPair first = awaitChange(balance, null);
            assertEquals("0", panel.binding.nameLabel.getText().toString());
            new RefreshTimerTask(home).run();
            assertNotNull(awaitChange(balance, first));
        } finally {
            stub.stop();
        }
    }

    /**
     * Polls every 100 ms for at most 400 rounds (about 40 s), idling the main looper each round so
     * that posted LiveData updates land. Values are compared by identity, so any newly posted
     * object counts as a change. The assertion fails if the value is still the old object after
     * the last round.
     */
    private static StringPair awaitChange(BalanceViewModel balance, StringPair old) throws InterruptedException {
        for (int i = 0; i < 400 && balance.getLiveData().getValue() == old; i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(balance.getLiveData().getValue() != old);
        return balance.getLiveData().getValue();
    }
}
