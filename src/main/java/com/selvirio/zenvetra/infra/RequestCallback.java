/*
 * Binds a zajax client, the post and wake flags, the caller's callback, an etask and the JSON body
 * to a single response. On run, it forwards them with the URL and answer to zajax.handleRequest
 * and returns that boolean unchanged.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.http.body.JSONObjectBody;

import org.json.JSONObject;

/**
 * Captures request state so the response reaches handleRequest.
 */
public final class RequestCallback implements zajax.aq_wrapper.callback {
    public final zajax client;
    public final boolean post;
    public final zajax.aq_wrapper.callback callback;
    public final boolean wake;
    public final etask task;
    public final JSONObjectBody body;

    public RequestCallback(zajax client, boolean post, zajax.aq_wrapper.callback callback, boolean wake, etask task, JSONObjectBody body) {
        this.client = client;
        this.post = post;
        this.callback = callback;
        this.wake = wake;
        this.task = task;
        this.body = body;
    }

    @Override
    public final boolean run(String url, JSONObject answer) {
        return zajax.handleRequest(this.client, this.post, this.callback, this.wake, this.task, this.body, url, answer);
    }
}
