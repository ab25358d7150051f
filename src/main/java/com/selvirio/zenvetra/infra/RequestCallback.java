package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.http.body.JSONObjectBody;

import org.json.JSONObject;

/**
 * Captures request state so the response reaches handleRequest. flag sits before callback and
 * flag2 after it, in constructor order.
 */
public final class RequestCallback implements zajax.aq_wrapper.callback {
    public final zajax client;
    public final boolean flag;
    public final zajax.aq_wrapper.callback callback;
    public final boolean flag2;
    public final etask task;
    public final JSONObjectBody body;

    public RequestCallback(zajax client, boolean flag, zajax.aq_wrapper.callback callback, boolean flag2, etask task, JSONObjectBody body) {
        this.client = client;
        this.flag = flag;
        this.callback = callback;
        this.flag2 = flag2;
        this.task = task;
        this.body = body;
    }

    @Override
    public final boolean run(String str, JSONObject jSONObject) {
        return zajax.handleRequest(this.client, this.flag, this.callback, this.flag2, this.task, this.body, str, jSONObject);
    }
}
