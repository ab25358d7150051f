/*
 * Defers either a handshake or a request send until run, chosen by a kind that the constructor
 * fixes. The web-socket constructor sets kind 0, which calls ClientInfo.handleHandshake. The
 * request constructor sets kind 1, which calls zajax.aq_wrapper.send.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.http.WebSocket;
import com.koushikdutta.async.http.body.JSONObjectBody;

public final class DeferredRequest implements Runnable {
    public final int kind;
    /**
     * Holds the ClientInfo for kind 0 and the aq_wrapper for kind 1.
     */
    public final Object owner;
    public final String path;
    /**
     * Holds the multiplexer for kind 0 and the JSON request body for kind 1.
     */
    public final Object body;
    public final String url;
    /**
     * Holds the WebSocket for kind 0 and the response callback for kind 1.
     */
    public final Object socket;

    public DeferredRequest(zajax.aq_wrapper owner, String url, JSONObjectBody body, String path, zajax.aq_wrapper.callback callback) {
        this.kind = 1;
        this.owner = owner;
        this.url = url;
        this.body = body;
        this.path = path;
        this.socket = callback;
    }

    public DeferredRequest(WebSocket socket, WebSocketMultiplexer multiplexer, ClientInfo owner, String url, String path) {
        this.kind = 0;
        this.owner = owner;
        this.url = url;
        this.path = path;
        this.body = multiplexer;
        this.socket = socket;
    }

    @Override
    public final void run() {
        int i = this.kind;
        String str = this.path;
        String str2 = this.url;
        Object obj = this.socket;
        Object obj2 = this.body;
        Object obj3 = this.owner;
        switch (i) {
            case 0:
                ClientInfo.handleHandshake((WebSocket) obj, (WebSocketMultiplexer) obj2, (ClientInfo) obj3, str2, str);
                return;
            default:
                zajax.aq_wrapper.send((zajax.aq_wrapper) obj3, str2, (JSONObjectBody) obj2, str, (zajax.aq_wrapper.callback) obj);
                return;
        }
    }
}
