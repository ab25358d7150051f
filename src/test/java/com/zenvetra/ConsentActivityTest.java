/*
 * Tests the consent launcher screen: its disclosure text and links, the splash that hides after a
 * delay, and where each button leads for new users, returning users, or when an SDK choice is
 * already stored. open builds the screen with or without the returning-user extra, and tap clicks
 * a button and returns the next started intent. agreeInTheSdkDialog taps agree or decline in the
 * SDK dialog tagged "consent". open and agreeInTheSdkDialog are public static so that other tests
 * reuse them. The preferences from PrefsFactory are read to see whether a button stored the
 * consent flag.
 */
package com.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.selvirio.zenvetra.HomeActivity;
import com.selvirio.zenvetra.ScreenText;
import com.selvirio.zenvetra.infra.BrightApi;

import common.PrefsFactory;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The consent set's launcher. Its extra names and flag keys are hidden strings: blank here. */
@RunWith(RobolectricTestRunner.class)
public class ConsentActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * This is the store in which the accept test expects the flag and the proceed test expects no
     * key at all.
     */
    private final SharedPreferences prefs = PrefsFactory.getPreferences(app);

    public static ConsentActivity open(boolean returningUser) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsentActivity.class);
        // Only a returning user gets the boolean extra. Without it, both buttons send the user to
        // onboarding instead of home.
        if (returningUser) {
            intent.putExtra("", true);
        }
        return Robolectric.buildActivity(ConsentActivity.class, intent).setup().get();
    }

    private Intent tap(ConsentActivity activity, int button) {
        activity.findViewById(button).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The SDK's own consent dialog (the status panel's start button uses it): agree stores choice 1. */
    public static void agreeInTheSdkDialog(androidx.fragment.app.FragmentActivity activity, boolean agree) {
        // Idling before the lookup lets the dialog's fragment transaction run. Idling again after
        // the click lets the stored choice and its callbacks settle before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment dialog = (androidx.fragment.app.DialogFragment)
                activity.getSupportFragmentManager().findFragmentByTag("consent");
        dialog.getView().findViewById(agree ? com.selvirio.zenvetra.infra.R.id.btn_peer
                : com.selvirio.zenvetra.infra.R.id.btn_not_peer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsTheDisclosureWithLinksAndStartsTheSdk() {
        ConsentActivity activity = open(false);
        List<String> texts = ScreenText.of(activity);
        assertTrue(texts.toString(), texts.get(0).startsWith("By continuing you agree to share unused bandwidth,"
                + " only while idle, without access to your data and stop at any time."));
        assertTrue(texts.contains("Read our privacy policy and how it works."));
        assertTrue(texts.containsAll(List.of("Accept and continue", "Not now")));
        Spanned title = (Spanned) ((TextView) activity.findViewById(R.id.panel_title_text)).getText();
        Spanned message = (Spanned) ((TextView) activity.findViewById(R.id.message_text)).getText();
        assertEquals(1, title.getSpans(0, title.length(), URLSpan.class).length);
        assertEquals(activity.getString(R.string.url_privacy), message.getSpans(0, message.length(), URLSpan.class)[0].getURL());
        // By the time setup returns, the screen must have passed the SDK id to QueryBuilder.
        assertNotNull(QueryBuilder.lastQuery);
        assertEquals(BrightApi.getSdkUuid(), QueryBuilder.lastQuery);
    }

    @Test
    public void splashEndsAfterItsDelay() {
        ConsentActivity activity = open(false);
        assertTrue(ConsentActivity.isSplashVisible(activity));
        // 1350 ms of main-looper time is enough for the splash delay to pass. A screen opened for
        // a returning user must not show the splash at all.
        ShadowLooper.idleMainLooper(1350, TimeUnit.MILLISECONDS);
        assertFalse(ConsentActivity.isSplashVisible(activity));
        assertFalse(ConsentActivity.isSplashVisible(open(true)));
    }

    @Test
    public void acceptStoresTheFlagAndLeadsANewUserToOnboarding() {
        ConsentActivity activity = open(false);
        Intent next = tap(activity, R.id.primary_button);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(prefs.getBoolean("", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void proceedLeadsANewUserToOnboardingWithoutTheFlag() {
        Intent next = tap(open(false), R.id.secondary_button);
        assertEquals(OnboardingActivity.class.getName(), next.getComponent().getClassName());
        // The secondary button still leads to onboarding, but it must not write the flag key.
        assertFalse(prefs.contains(""));
    }

    @Test
    public void aReturningUserGoesHomeFromEitherButton() {
        // Each button gets a freshly opened screen, since a tap finishes the screen it was made
        // on.
        for (int button : new int[]{R.id.primary_button, R.id.secondary_button}) {
            Intent next = tap(open(true), button);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.hasExtra(""));
        }
    }

    @Test
    public void aStoredChoiceGoesStraightHome() {
        ConsentActivity first = open(false);
        // Storing an agreed SDK choice on one screen makes a second, fresh screen start
        // HomeActivity and finish during setup.
        BrightApi.showConsent(first);
        agreeInTheSdkDialog(first, true);
        ConsentActivity again = open(false);
        assertEquals(HomeActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
