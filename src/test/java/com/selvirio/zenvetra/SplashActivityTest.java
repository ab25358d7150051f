/*
 * Robolectric tests of SplashActivity's first-run wizard and its start checks. launch starts the
 * splash as from the launcher. wizardToConsent waits for the continue group, then taps the
 * continue button three times, checking the progress bar, button label, readyText and hosted step
 * fragment after each tap, and returns the consent dialog. The other tests read the intent the
 * splash starts with Wait.next: the offline notice, the update notice for a newer min_ver, or the
 * dashboard for a returning user.
 */
package com.selvirio.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
    }

    private static void assertOpens(Class<?> screen, String type) throws InterruptedException {
        Intent next = Wait.next();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        // Notices carry their kind in the "type" extra; MainActivity is expected without one, so
        // its callers pass null.
        assertEquals(type, next.getStringExtra("type"));
    }

    /** Taps through the three wizard steps up to the consent dialog and returns it. */
    private static DialogFragment wizardToConsent(SplashActivity splash) throws Exception {
        Wait.until(() -> splash.continueGroup.getVisibility() == View.VISIBLE);
        // The title stays invisible while the wizard runs.
        assertEquals(View.INVISIBLE, splash.titleText.getVisibility());
        Button button = splash.continueButton;
        LinearProgressIndicator progress = splash.progressBar;
        // The three steps set the bar to 34, 68 and 100.
        assertEquals(34, progress.getProgress());

        button.performClick();
        Wait.until(() -> progress.getProgress() == 68);
        assertEquals("Next", button.getText().toString());
        assertEquals(View.INVISIBLE, splash.readyText.getVisibility());
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ClickHandlers.WizardStepTwo);

        button.performClick();
        Wait.until(() -> progress.getProgress() == 100);
        // On the last step the button reads Sure and readyText appears.
        assertEquals("Sure", button.getText().toString());
        assertEquals(View.VISIBLE, splash.readyText.getVisibility());
        assertTrue(splash.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) instanceof ClickHandlers.WizardStepThree);

        button.performClick();
        // The third tap shows the consent dialog under the "consent" tag instead of another step.
        Wait.until(() -> splash.getSupportFragmentManager().findFragmentByTag("consent") != null);
        return (DialogFragment) splash.getSupportFragmentManager().findFragmentByTag("consent");
    }

    @Test
    public void freshInstallRunsTheWizardToConsentAndAgreeOpensTheDashboardFirstRun() throws Exception {
        wizardToConsent(launch()).getView().findViewById(R.id.btn_peer).performClick();
        Intent main = Wait.next();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Agreeing starts MainActivity with first_run true and stores welcome_shown, so the next
        // start skips the wizard.
        assertTrue(main.getBooleanExtra("first_run", false));
        assertTrue(common.PrefsFactory.getPreferences(app).getBoolean("welcome_shown", false));
    }

    @Test
    public void disagreeClosesTheSplash() throws Exception {
        SplashActivity splash = launch();
        wizardToConsent(splash).getView().findViewById(R.id.btn_not_peer).performClick();
        Wait.until(splash::isFinishing);
        // Declining finishes the splash and leaves welcome_shown unset, so the wizard runs again
        // on the next start.
        assertFalse(common.PrefsFactory.getPreferences(app).getBoolean("welcome_shown", false));
    }

    @Test
    public void offlineOpensTheOfflineNotice() throws Exception {
        // With no active network the splash opens the offline notice instead of the wizard.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        launch();
        assertOpens(NoticeActivity.class, "offline");
    }

    @Test
    public void newerMinimumVersionOpensTheUpdateNotice() throws Exception {
        // A min_ver of 1.410.0 counts as newer than the app, so the update notice opens.
        common.PrefsFactory.getPreferences(app).edit().putString("min_ver", "1.410.0").commit();
        launch();
        assertOpens(NoticeActivity.class, "update");
    }

    @Test
    public void shortMinimumVersionCountsAsEqualAndAReturningUserGoesToTheDashboard() throws Exception {
        // 1.409 has one part fewer than the app version and does not count as newer, so
        // welcome_shown sends the user on to MainActivity.
        common.PrefsFactory.getPreferences(app).edit().putString("min_ver", "1.409").putBoolean("welcome_shown", true).commit();
        SplashActivity splash = launch();
        assertOpens(MainActivity.class, null);
        // On this path the splash's own launch intent carries no first_run flag.
        assertFalse(splash.getIntent().getBooleanExtra("first_run", false));
        // The splash finishes once it has handed over.
        assertTrue(splash.isFinishing());
    }
}
