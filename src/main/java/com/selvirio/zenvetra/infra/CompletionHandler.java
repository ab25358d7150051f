package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.WebSocket;

/**
 * Forwards completion of the named request to handleResponseError along with the socket and
 * multiplexer captured at creation.
 */
public final class CompletionHandler implements CompletedCallback {
    public final WebSocketMultiplexer context;
    public final String name;
    public final WebSocket socket;
    public final ClientInfo owner;

    public CompletionHandler(WebSocket socket2, WebSocketMultiplexer context2, ClientInfo owner2, String name2) {
        this.owner = owner2;
        this.context = context2;
        this.socket = socket2;
        this.name = name2;
    }

    @Override
    public final void onCompleted(Exception error) {
        WebSocket webSocket = this.socket;
        String str = this.name;
        ClientInfo.handleResponseError(this.owner, this.context, webSocket, str, error);
    }
}
