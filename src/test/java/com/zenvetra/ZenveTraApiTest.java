package com.zenvetra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ZenveTraApiTest {
    private BackendStub stub;

    @Before
    public void startStub() throws Exception {
        stub = BackendStub.start(8787);
        ZenveTraApi.init(RuntimeEnvironment.getApplication(), "uuid-1");
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    /** Waits until the report tasks queued so far have run (they run one after another). */
    static void awaitReports() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(40, TimeUnit.SECONDS));
    }

    /** The first report of a slot is sent (under the hidden body name) and the slot is stored; the next is not sent. */
    @Test
    public void reportsOncePerSlot() throws Exception {
        ZenveTraApi.reportEvent("start", "first");
        awaitReports();
        assertEquals(1, stub.reports.size());
        assertTrue(stub.reports.get(0).body.containsKey(""));
        assertTrue(ZenveTraApi.prefs.getLong("", 0L) > 0L);
        ZenveTraApi.reportEvent("start", "second");
        awaitReports();
        assertEquals(1, stub.reports.size());
    }
}
