package com.selvirio.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.selvirio.zenvetra.infra.BrightApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import stubs.BackendStub;

/** The dashboard as the splash opens it for a returning user, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private BackendStub stub;
    private String uuid;

    @Before
    public void startStub() throws Exception {
        // Port 8787 must match the base of the URLs these tests build and of the link the
        // dashboard opens.
        stub = BackendStub.start(8787);
    }

    @After
    public void stopStub() {
        // Stopping after each test frees the port for the next startStub.
        stub.stop();
    }

    /** Runs the splash (welcome already shown) up to the dashboard it hands over to. */
    private Intent splash() throws Exception {
        // With welcome_shown true the splash skips the wizard and starts MainActivity directly,
        // which Wait.next then picks up.
        common.PrefsFactory.getPreferences(app).edit().putBoolean("welcome_shown", true).commit();
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent main = Wait.next();
        // lastQuery is read only after the splash has run; every backend path in these tests
        // embeds the value it holds then.
        uuid = com.zenvetra.QueryBuilder.lastQuery;
        return main;
    }

    private ActivityController<MainActivity> open() throws Exception {
        return Robolectric.buildActivity(MainActivity.class, splash()).setup();
    }

    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int request(String method, String url, String body) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        // Only a non-null body turns on output, so GET calls pass null and send no body.
        if (body != null) {
            conn.setDoOutput(true);
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
        }
        // getResponseCode sends the request if it has not gone out yet and waits for the status,
        // so the backend has handled it when this returns.
        return conn.getResponseCode();
    }

    private static Uri viewed() throws InterruptedException {
        Intent view = Wait.next();
        // Each link the dashboard opens is an ACTION_VIEW intent; the test fails here if the next
        // start is anything else.
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData();
    }

    @Test
    public void showsTheDevicesUsageAndEarningsFromTheBackend() throws Exception {
        Intent intent = splash();
        // Usage is posted before MainActivity is built, so its first fetch sees it: 123456789000
        // bytes is 114.98 GiB, shown as 114GB, with earnings read as 12 and .35.
        request("POST", "http://127.0.0.1:8787/device/" + uuid + "/usage", "{\"bytes\": 123456789000}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // Waiting on the text covers the backend round trip done off the main thread.
        Wait.until(() -> text(main, R.id.data).equals("114GB"));
        assertEquals("12", text(main, R.id.amount_d));
        assertEquals(".35", text(main, R.id.amount_c));
        assertEquals(View.GONE, main.findViewById(R.id.main_loading).getVisibility());
    }

    /** Taps the switch and answers the consent dialog with the button, or with back for 0. */
    private static void answerConsent(MainActivity main, int button) throws InterruptedException {
        main.findViewById(R.id.switch_btn_bg).performClick();
        // The dialog appears under the tag "consent" only after the click has been processed, so
        // it is polled for.
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("consent") != null);
        DialogFragment dialog = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("consent");
        if (button == 0) {
            // Back closes the dialog without choosing a button.
            dialog.getDialog().onBackPressed();
        } else {
            dialog.getView().findViewById(button).performClick();
        }
        // The dialog must be gone and the switch animation over before assertSwitch reads the
        // drawable.
        Wait.until(() -> main.getSupportFragmentManager().findFragmentByTag("consent") == null && !main.animating.get());
    }

    private static void assertSwitch(MainActivity main, int choice, boolean on) {
        // In the sequence below, choice 0 means unanswered, 1 follows btn_peer and 2 follows
        // btn_not_peer; choice 1 goes with shareView visible and the on drawable, 0 and 2 with it
        // invisible and the off drawable.
        assertEquals(choice, BrightApi.getChoice(main));
        assertEquals(on ? View.VISIBLE : View.INVISIBLE, main.shareView.getVisibility());
        assertEquals(on ? main.switchOnDrawable : main.switchOffDrawable, main.switchControl.getDrawable());
    }

    @Test
    public void switchShowsEachAnswerOfTheConsentDialog() throws Exception {
        MainActivity main = open().get();
        Wait.until(() -> !main.animating.get());
        assertSwitch(main, 0, false);
        // The sequence covers 0 to 2, 2 to 1, agreeing again at 1, back keeping 1, and 1 to 2.
        answerConsent(main, R.id.btn_not_peer);
        assertSwitch(main, 2, false);
        answerConsent(main, R.id.btn_peer);
        assertSwitch(main, 1, true);
        answerConsent(main, R.id.btn_peer);
        assertSwitch(main, 1, true);
        answerConsent(main, 0);
        assertSwitch(main, 1, true);
        answerConsent(main, R.id.btn_not_peer);
        assertSwitch(main, 2, false);
    }

    @Test
    public void linksOnceTheLinkPageWasVisitedThenOpensTheDashboard() throws Exception {
        ActivityController<MainActivity> controller = open();
        MainActivity main = controller.get();
        assertEquals(app.getString(R.string.link_device), text(main, R.id.dashboard));
        main.findViewById(R.id.dashboard).performClick();
        Uri link = viewed();
        // Before device_linked is set, the button opens the backend's link page for this uuid.
        assertEquals("http://127.0.0.1:8787/link/" + uuid, link.toString());

        // Visiting the link page over HTTP is what links the device on the backend.
        assertEquals(200, request("GET", link.toString(), null));
        // After pause and resume MainActivity checks the link again; the text turns to
        // go_to_dashboard and device_linked is stored.
        controller.pause().resume();
        Wait.until(() -> text(main, R.id.dashboard).equals(app.getString(R.string.go_to_dashboard)));
        assertTrue(common.PrefsFactory.getPreferences(app).getBoolean("device_linked", false));
        assertEquals(View.GONE, main.loadingProgress.getVisibility());

        main.findViewById(R.id.dashboard).performClick();
        // Once linked, the same button opens url_dashboard instead of the link page.
        assertEquals(app.getString(R.string.url_dashboard), viewed().toString());
    }

    @Test
    public void startupCheckStoresALinkMadeElsewhere() throws Exception {
        Intent intent = splash();
        // The link is made before MainActivity exists, so only its check at startup can find it.
        request("GET", "http://127.0.0.1:8787/link/" + uuid, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        Wait.until(() -> text(main, R.id.dashboard).equals(app.getString(R.string.go_to_dashboard)));
        assertTrue(common.PrefsFactory.getPreferences(app).getBoolean("device_linked", false));
    }

    @Test
    public void linkCheckGivesUpAfterMaxRetries() throws Exception {
        ActivityController<MainActivity> controller = open();
        MainActivity main = controller.get();
        // With maxRetries 2 the check ends with linkAttempts at 3, then hides the progress and
        // keeps the link_device text.
        main.maxRetries = 2;
        main.findViewById(R.id.dashboard).performClick();
        // The link page is opened but never visited, so every check finds the device unlinked.
        viewed();
        controller.pause().resume();
        // The progress is visible as soon as resume has started the check.
        assertEquals(View.VISIBLE, main.loadingProgress.getVisibility());
        Wait.until(() -> main.loadingProgress.getVisibility() == View.GONE);
        assertEquals(3, main.linkAttempts);
        assertEquals(app.getString(R.string.link_device), text(main, R.id.dashboard));
    }

    @Test
    public void helpOpensTheFaq() throws Exception {
        MainActivity main = open().get();
        main.findViewById(R.id.helpbutton).performClick();
        assertEquals(app.getString(R.string.url_faq), viewed().toString());
    }

    @Test
    public void settingsTabOpensSettingsWhoseHomeTabComesBack() throws Exception {
        MainActivity main = open().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.settings);
        Intent settingsIntent = Wait.next();
        assertEquals(SettingsActivity.class.getName(), settingsIntent.getComponent().getClassName());

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, settingsIntent).setup().get();
        assertTrue(settings.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof ClickHandlers.SettingsFragment);
        settings.navigation.setSelectedItemId(R.id.home);
        assertTrue(settings.isFinishing());
    }
}
