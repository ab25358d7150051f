package com.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.selvirio.zenvetra.HomeActivity;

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

    /** The home screen the requests call back (not started: its status callback changes nothing). */
    private final HomeActivity home = new HomeActivity();

    @Before
    public void startStub() throws Exception {
        stub = BackendStub.start(8787);
        ZenveTraApi.init(app, "uuid-1");
        RewardsHelper.setBaseUrl("uuid-1");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private Object next() throws InterruptedException {
        return calls.poll(40, TimeUnit.SECONDS);
    }

    /** Waits (up to 40 s) until the stand-in has kept a report: the status callback sends one. */
    private void awaitReport() throws InterruptedException {
        for (int i = 0; i < 400 && stub.reports.isEmpty(); i++) {
            Thread.sleep(100);
        }
        assertFalse(stub.reports.isEmpty());
    }

    /** Status 1 stores the flag and reports; once stored, the check sends no request. */
    @Test
    public void statusCheckStoresTheFlag() throws Exception {
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        awaitReport();
        assertTrue(prefs.getBoolean("", false));
        stub.status = 0;
        stub.reports.clear();
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        Thread.sleep(1000);
        assertTrue(stub.reports.isEmpty());
    }

    @Test
    public void refusedStatusStoresNothing() throws Exception {
        stub.status = 0;
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        awaitReport();
        assertFalse(prefs.contains(""));
    }

    /** A linked device signs the account in: the flags are stored and the home screen is updated. */
    @Test
    public void accountFlagsAreStored() throws Exception {
        new URL("http://127.0.0.1:8787/link/uuid-1").openStream().close();
        RewardsHelper.postRemote(app, new HomeStateHolder(home, false));
        for (int i = 0; i < 400 && !"true".equals(prefs.getString("", null)); i++) {
            Thread.sleep(100);
        }
        assertEquals("true", prefs.getString("", null));
        // the home screen's update (HomeActionRunnable kind 1) is posted to the main thread
        assertFalse(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void balanceIsStoredThenTheNextStepRuns() throws Exception {
        RewardsHelper.postRemoteCallback(app, () -> calls.add("next"));
        assertEquals("next", next());
        assertEquals(0f, prefs.getFloat("", -1f), 0f);
    }

    /** A stopped server: the status check stores nothing. */
    @Test
    public void stoppedServerFailsTheStatusCheck() throws Exception {
        stub.stop();
        RewardsHelper.fetchRemote(app, new ConsentSplashCondition(home));
        Thread.sleep(2000);
        assertFalse(prefs.contains(""));
    }
}
