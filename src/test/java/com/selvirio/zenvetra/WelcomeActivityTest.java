/*
 * Drives the welcome screen under Robolectric: its "more" lines toggle their sections, the terms
 * link starts a view intent, and agreeing finishes the screen so that a later splash launch goes
 * straight to MainActivity. The static reportShown flag outlives each test in the same run, so it
 * is reset after every test.
 */
package com.selvirio.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @After
    public void forgetTheWelcome() {
        // Without this reset, one test's agreement would change how the splash behaves in the next
        // test.
        WelcomeActivity.reportShown = false;
    }

    @Test
    public void moreLinesOpenTheirSectionsAndTermsOpenTheTermsPage() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Each pair holds a clickable line id and the id of the section it controls. A first click
        // must make the section VISIBLE, and a second click must hide it again with GONE.
        int[][] pairs = {{R.id.welcome_middle_more_1, R.id.txt_main_2}, {R.id.welcome_middle_more_2, R.id.txt_main_3},
            {R.id.welcome_middle_more_3, R.id.txt_main_4}};
        for (int[] pair : pairs) {
            View section = welcome.findViewById(pair[1]);
            welcome.findViewById(pair[0]).performClick();
            assertEquals(View.VISIBLE, section.getVisibility());
            welcome.findViewById(pair[0]).performClick();
            assertEquals(View.GONE, section.getVisibility());
        }
        welcome.findViewById(R.id.termsofservice).performClick();
        Intent terms = Wait.next();
        assertEquals(Intent.ACTION_VIEW, terms.getAction());
        assertEquals(welcome.getString(R.string.url_terms), terms.getDataString());
    }

    @Test
    public void agreeingSkipsTheSplashWizardForThisRun() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.agreebutton).performClick();
        assertTrue(welcome.isFinishing());

        // The splash is built only after the agree click above. The intent it starts must name
        // MainActivity and carry no action, unlike the ACTION_MAIN intent it was launched with.
        Robolectric.buildActivity(SplashActivity.class, new Intent(Intent.ACTION_MAIN)).setup();
        Intent next = Wait.next();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(null, next.getAction());
    }
}
