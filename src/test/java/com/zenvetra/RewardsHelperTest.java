package com.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import app.earn.ConsentSplashCondition;
import app.earn.HomeStateHolder;
import common.PrefsFactory;

import java.net.URL;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.BackendStub;

/** The status, account and balance requests against the stand-in; their keys are hidden (blank). */
@RunWith(RobolectricTestRunner.class)
public class RewardsHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PrefsFactory.getPreferences(app);
    private final BlockingQueue<Object> calls = new LinkedBlockingQueue<>();
    private BackendStub stub;

    /** The home screen as the requests see it: records what they call back. */
    private final HomeActivity home = new HomeActivity() {
        public void runOnUiThread(Runnable action) {
            action.run();
        }

        public void onStatusResult(boolean ok) {
            calls.add(ok);
        }

        public void refreshStatus() {
            calls.add("refresh");
        }

        public void updateStatus() {
            calls.add("update");
        }
    };

    @Before
    public void startStub() throws Exception {
        stub = BackendStub.start(8787);
        RewardsHelper.setBaseUrl("uuid-1");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private Object next() throws InterruptedException {
        return calls.poll(40, TimeUnit.SECONDS);
    }

    /** Status 1 stores the flag and calls back true; once stored, the check answers without a request. */
    @Test
    public void statusCheckStoresTheFlag() throws Exception {
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        assertEquals(true, next());
        assertTrue(prefs.getBoolean("", false));
        stub.status = 0;
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        assertEquals(true, calls.poll());
    }

    @Test
    public void refusedStatusCallsBackFalse() throws Exception {
        stub.status = 0;
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        assertEquals(false, next());
        assertFalse(prefs.contains(""));
    }

    /** A linked device signs the account in: the flags are stored and the home screen is updated. */
    @Test
    public void accountFlagsAreStored() throws Exception {
        new URL("http://127.0.0.1:8787/link/uuid-1").openStream().close();
        RewardsHelper.postRemote(app, new HomeStateHolder(home, false));
        assertEquals("update", next());
        assertEquals("true", prefs.getString("", null));
    }

    @Test
    public void balanceIsStoredThenTheNextStepRuns() throws Exception {
        RewardsHelper.postRemoteCallback(app, () -> calls.add("next"));
        assertEquals("next", next());
        assertEquals(0f, prefs.getFloat("", -1f), 0f);
    }

    /** A stopped server: the status check calls back false and stores nothing. */
    @Test
    public void stoppedServerFailsTheStatusCheck() throws Exception {
        stub.stop();
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        assertEquals(false, next());
        assertFalse(prefs.contains(""));
    }
}
