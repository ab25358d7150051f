/*
 * Robolectric tests of NoticeActivity for each value of its "type" extra and for none. open adds
 * the extra only when a type is given and runs the activity through setup. Each test then taps
 * notice_btn and checks what was started and whether the notice finishes: update and login_failed
 * lead to the app's store listing, while offline and fatal just close.
 */
package com.selvirio.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {
    private static NoticeActivity open(String type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class);
        // A null type leaves the extra out entirely, which is how the last test reaches the
        // no-type case.
        if (type != null) {
            intent.putExtra("type", type);
        }
        return Robolectric.buildActivity(NoticeActivity.class, intent).setup().get();
    }

    @Test
    public void updateAndLoginFailedOpenTheStoreListingAndClose() {
        for (String type : new String[]{"update", "login_failed"}) {
            NoticeActivity activity = open(type);
            activity.findViewById(R.id.notice_btn).performClick();
            Intent store = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            // The market URI is tried first; by default Robolectric records a started intent
            // without checking that anything handles it.
            assertEquals(Uri.parse("market://details?id=com.selvirio.zenvetra"), store.getData());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void storeFallsBackToTheWebListingWithoutAMarketApp() {
        // With checkActivities on, only resolvable intents start; registering a handler for the
        // https listing and none for market makes the first start fail, so the web listing is
        // used.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.selvirio.zenvetra"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        NoticeActivity activity = open("update");
        activity.findViewById(R.id.notice_btn).performClick();
        assertEquals(web.getData(), shadowOf(activity).getNextStartedActivity().getData());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void offlineAndFatalCloseTheNotice() {
        for (String type : new String[]{"offline", "fatal"}) {
            NoticeActivity activity = open(type);
            // Both types label the button with notice_offline_btn, and tapping it starts nothing.
            assertEquals(activity.getString(R.string.notice_offline_btn), ((TextView) activity.findViewById(R.id.notice_btn)).getText().toString());
            activity.findViewById(R.id.notice_btn).performClick();
            assertNull(shadowOf(activity).getNextStartedActivity());
            assertTrue(activity.isFinishing());
        }
    }

    @Test
    public void missingTypeKeepsTheLayoutTextsAndNoListener() {
        NoticeActivity activity = open(null);
        TextView title = activity.findViewById(R.id.notice_title);
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        // Without a type the layout's app_name title stays, and no click listener is attached to
        // the button.
        assertFalse(activity.findViewById(R.id.notice_btn).hasOnClickListeners());
    }
}
