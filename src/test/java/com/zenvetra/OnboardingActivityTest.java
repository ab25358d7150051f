/*
 * Tests the onboarding screen as a new user reaches it: open builds ConsentActivity, taps its
 * accept button, and starts onboarding with the intent that tap produced. The checks cover one
 * pager page and one dot tab per title in onboarding_titles, and the routes from both buttons and
 * the footer to HomeActivity. They also cover the route back to ConsentActivity once the stored
 * consent flag is cleared.
 */
package com.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.selvirio.zenvetra.HomeActivity;
import com.selvirio.zenvetra.ScreenText;

import common.PrefsFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OnboardingActivityTest {
    /** Onboarding as the consent screen opens it for a new user. */
    public static OnboardingActivity open() {
        // Going through the consent screen's accept button stores the consent flag before
        // onboarding starts, and the button tests depend on that flag.
        ConsentActivity consent = ConsentActivityTest.open(false);
        consent.findViewById(R.id.primary_button).performClick();
        Intent next = shadowOf(consent).getNextStartedActivity();
        return Robolectric.buildActivity(OnboardingActivity.class, next).setup().get();
    }

    private static Intent tap(OnboardingActivity activity, int view) {
        activity.findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsOnePageATitleWithDotTabs() {
        OnboardingActivity activity = open();
        // Idling lets ViewPager2 lay out its RecyclerView child, so the first page's caption can
        // be read from child 0.
        shadowOf(Looper.getMainLooper()).idle();
        String[] titles = activity.getResources().getStringArray(R.array.onboarding_titles);
        ViewPager2 pager = activity.findViewById(R.id.pager);
        assertEquals(titles.length, pager.getAdapter().getItemCount());
        assertEquals(titles.length, ((TabLayout) activity.findViewById(R.id.tab_layout)).getTabCount());
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        assertEquals(titles[0], ((TextView) pages.getChildAt(0).findViewById(R.id.caption_text)).getText().toString());
        assertTrue(ScreenText.of(activity).containsAll(java.util.List.of(titles[0], "Get started", "Continue", "Skip")));
        // Jumping to index 2 without a smooth scroll must move the tab selection to the same
        // index, which shows that the tabs follow the pager.
        pager.setCurrentItem(2, false);
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tab_layout)).getSelectedTabPosition());
    }

    /** Onboarding stores the consent flag, so both buttons lead home with the extra; the footer skips home. */
    @Test
    public void buttonsRouteHomeAndTheFooterSkipsThere() {
        // Each button gets a fresh onboarding screen, since a tap finishes the activity it was
        // made on.
        for (int button : new int[]{R.id.first_button, R.id.second_button}) {
            OnboardingActivity activity = open();
            Intent next = tap(activity, button);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra("", false));
            assertTrue(activity.isFinishing());
        }
        // The footer text also leads home, but without the boolean extra that the buttons add.
        Intent skip = tap(open(), R.id.pager_footer_text);
        assertEquals(HomeActivity.class.getName(), skip.getComponent().getClassName());
        assertFalse(skip.hasExtra(""));
    }

    @Test
    public void withoutTheConsentFlagTheButtonLeadsToTheConsentScreen() {
        OnboardingActivity activity = open();
        // Clearing preferences after open removes the stored flag. The first button then leads
        // back to ConsentActivity with the boolean extra set to true.
        PrefsFactory.getPreferences(activity).edit().clear().commit();
        Intent next = tap(activity, R.id.first_button);
        assertEquals(ConsentActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("", false));
    }
}
