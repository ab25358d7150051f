/*
 * Carries a web socket, a multiplexer, a client and a name, so that when an asynchronous operation
 * completes, ClientInfo.handleResponseError receives them with the completion error. Under the
 * library's convention that error is null on success.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.WebSocket;

public final class CompletionHandler implements CompletedCallback {
    public final WebSocketMultiplexer context;
    public final String name;
    public final WebSocket socket;
    public final ClientInfo owner;

    public CompletionHandler(WebSocket socket, WebSocketMultiplexer context, ClientInfo owner, String name) {
        this.owner = owner;
        this.context = context;
        this.socket = socket;
        this.name = name;
    }

    @Override
    public final void onCompleted(Exception error) {
        ClientInfo.handleResponseError(this.owner, this.context, this.socket, this.name, error);
    }
}
