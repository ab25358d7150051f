package com.selvirio.zenvetra.infra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubs.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ZajaxTest {
    private BackendStub stub;
    private final Object[] got = new Object[2];

    @Before
    public void startStub() throws Exception {
        stub = BackendStub.start(8787);
    }

    @After
    public void stopStub() {
        stub.stop();
    }

    private Object send(zajax client) throws InterruptedException {
        etask task = etask.zwait();
        client.ajax((url, answer) -> {
            got[0] = url;
            got[1] = answer;
            return answer != null;
        }, true);
        return task.yield();
    }

    /** set_body makes that one request a POST of the body (the status check); the next is a GET. */
    @Test
    public void postsTheBodyOnceThenGets() throws Exception {
        zajax client = new zajax(new String[]{""}, "", "", null).set_type("");
        assertEquals(true, send(client.set_uri("").set_body(new JSONObject())));
        assertEquals(1, ((JSONObject) got[1]).getInt(""));
        assertEquals(true, send(client.set_uri("")));
        assertEquals(false, ((JSONObject) got[1]).getBoolean(""));
    }

    /** A stopped server: the callback gets the error and no answer, and the waiting task goes on. */
    @Test
    public void stoppedServerGivesTheError() throws Exception {
        stub.stop();
        assertEquals(false, send(new zajax(new String[]{""}, "", "", null)));
        assertNull(got[1]);
        assertTrue((String) got[0], ((String) got[0]).startsWith("GET http://127.0.0.1:8787/: "));
    }
}
