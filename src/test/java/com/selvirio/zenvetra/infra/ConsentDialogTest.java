/*
 * Exercises the SDK consent dialog through Host, a screen that builds Settings with a
 * status-change listener and custom consent options, calls BrightApi.init, and then calls
 * showConsent on first creation. Tests find the dialog as the fragment tagged "consent" after
 * idling the main looper, tap its buttons, and check the stored choice and the listener's recorded
 * changes. They also check the extra-info popup, the custom and TV layouts, and the pd_e2 screen.
 * The static fields changes, customLayout and appTitleColor feed Host and are shared by all tests,
 * so each test that relies on one clears or restores it.
 */
package com.selvirio.zenvetra.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ConsentDialogTest {
    /**
     * The listener appends every status value it receives here. Tests that assert on it clear it
     * first, because the list is static and would otherwise keep values from earlier tests.
     */
    static final List<Integer> changes = new ArrayList<>();
    static boolean customLayout;
    static String appTitleColor;

    /** An app screen as the app's own screens use the SDK: init, then showConsent. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Settings settings = new Settings(this);
            settings.setOnStatusChange(changes::add);
            CustomConsentSettings custom = new CustomConsentSettings();
            custom.setUseCustomLayout(customLayout);
            custom.setAgreeButtonBackgroundColor("#00C775");
            custom.setAppTitleTextColor(appTitleColor);
            settings.setCustomConsentSettings(custom);
            BrightApi.init(this, settings);
            // showConsent is called only when savedInstanceState is null, so a recreated Host does
            // not call it again. The first test's recreate therefore checks only what was stored.
            if (savedInstanceState == null) BrightApi.showConsent(this);
        }
    }

    /**
     * Idling the main looper first lets the pending fragment transaction run. The lookup then sees
     * the dialog just shown, or returns null once a choice has dismissed it.
     */
    private static PeerConsentDialog dialog(AppCompatActivity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return (PeerConsentDialog) activity.getSupportFragmentManager().findFragmentByTag("consent");
    }

    /**
     * Idling after the click lets the dismissal and any callbacks posted to the main looper finish
     * before the test asserts.
     */
    private static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void agreeStoresChoiceOneTellsTheAppAndIsKeptAfterRecreation() {
        changes.clear();
        ActivityController<Host> controller = Robolectric.buildActivity(Host.class).setup();
        PeerConsentDialog dialog = dialog(controller.get());
        assertTrue(dialog.getDialog().isShowing());
        // Before any button is tapped the stored choice reads 0; agreeing turns it into 1.
        assertEquals(0, BrightApi.getChoice(controller.get()));
        assertTrue(((TextView) dialog.getView().findViewById(R.id.consentTextView)).getText().toString().contains("would like to use"));
        // The SDK id is saved so it can be compared after recreation. It must stay the same, and
        // main.get_sdk_uuid must return the same value.
        String uuid = BrightApi.getSdkUuid();

        tap(dialog.getView().findViewById(R.id.btn_peer));
        assertEquals(List.of(1), changes);
        assertNull(dialog(controller.get()));

        controller.recreate();
        assertEquals(1, BrightApi.getChoice(controller.get()));
        assertEquals(uuid, BrightApi.getSdkUuid());
        assertEquals(uuid, main.get_sdk_uuid(controller.get()));
    }

    @Test
    public void disagreeStoresTheOtherChoice() {
        changes.clear();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        tap(dialog(host).getView().findViewById(R.id.btn_not_peer));
        assertEquals(List.of(main.CHOICE_NOT_PEER), changes);
        assertEquals(main.CHOICE_NOT_PEER, BrightApi.getChoice(host));
    }

    @Test
    public void extraInfoLinkOpensThePopupAndTheCloseButtonHidesIt() {
        View view = dialog(Robolectric.buildActivity(Host.class).setup().get()).getView();
        Spanned text = (Spanned) ((TextView) view.findViewById(R.id.consentTextView)).getText();
        ExtraInfoSpan[] spans = text.getSpans(0, text.length(), ExtraInfoSpan.class);
        // Calling the span's onClick directly replaces a touch on the linked words. After the
        // close button is tapped the popup must be INVISIBLE, not GONE.
        spans[0].onClick(view);
        assertEquals(View.VISIBLE, view.findViewById(R.id.layoutExtraInfo).getVisibility());
        assertTrue(((TextView) view.findViewById(R.id.textviewExtraInfo)).length() > 0);
        tap(view.findViewById(R.id.imageButtonCloseExtraInfo));
        assertEquals(View.INVISIBLE, view.findViewById(R.id.layoutExtraInfo).getVisibility());
    }

    @Test
    public void customLayoutIsShownWhenTheSettingsAskForIt() {
        // customLayout is set before Host is built because Host reads it in onCreate. The finally
        // block resets it so later tests get the default dialog.
        customLayout = true;
        try {
            PeerConsentDialog dialog = dialog(Robolectric.buildActivity(Host.class).setup().get());
            assertTrue(dialog instanceof CustomConsent);
            assertNotNull(dialog.getView().findViewById(R.id.header));
        } finally {
            customLayout = false;
        }
    }

    @Test
    public void emptyAppTitleColourKeepsTheDefaultColour() {
        // An empty colour string must leave the app name in the default appNameTextColor, and the
        // dialog must still show. The field is reset to null afterwards for the other tests.
        appTitleColor = "";
        try {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            PeerConsentDialog dialog = dialog(host);
            assertTrue(dialog.getDialog().isShowing());
            assertEquals(host.getColor(R.color.appNameTextColor),
                    ((TextView) dialog.getView().findViewById(R.id.app_name)).getCurrentTextColor());
        } finally {
            appTitleColor = null;
        }
    }

    @Test
    @Config(qualifiers = "television")
    public void tvLayoutShowsTheOptOutTextAndAppInfo() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        View view = dialog(host).getView();
        assertTrue(((TextView) view.findViewById(R.id.optOutTextView)).length() > 0);
        assertEquals("1.409.981", ((TextView) view.findViewById(R.id.sdkVersionTextview)).getText().toString());
        assertEquals(host.getPackageName(), ((TextView) view.findViewById(R.id.appIdTextview)).getText().toString());
    }

    @Test
    public void olderScreenOpensAndItsLinkOpensTheBrowser() {
        AppCompatActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        // pd_e2 is shown directly under its own tag, not through showConsent. Its tos link must
        // start a view intent for cskd_privacy_policy_url.
        DialogFragment screen = new pd_e2();
        screen.show(activity.getSupportFragmentManager(), "older");
        shadowOf(Looper.getMainLooper()).idle();
        View view = screen.getView();
        assertEquals("Agree", ((TextView) view.findViewById(R.id.btn_peer)).getText().toString());
        tap(view.findViewById(R.id.tos));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(activity.getString(R.string.cskd_privacy_policy_url), browser.getDataString());
    }
}
