/*
 * Holds the context of one connection attempt: the client, task, multiplexer, target host and
 * port, an existing web socket and the attempt record. When the connection finishes, it hands all
 * of these to ClientInfo.handleSocketError.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.callback.ConnectCallback;
import com.koushikdutta.async.http.WebSocket;

public final class ConnectHandler implements ConnectCallback {
    public final ClientInfo owner;
    public final int port;
    public final WebSocketMultiplexer context;
    public final String host;
    public final etask task;
    public final ClientInfo.Attempt listener;
    public final WebSocket socket;

    public ConnectHandler(ClientInfo owner, etask task, WebSocketMultiplexer context, int port, String host, WebSocket socket, ClientInfo.Attempt listener) {
        this.owner = owner;
        this.task = task;
        this.context = context;
        this.port = port;
        this.host = host;
        this.socket = socket;
        this.listener = listener;
    }

    @Override
    public final void onConnectCompleted(Exception e, AsyncSocket socket) {
        // Passes both the stored web socket and the newly connected AsyncSocket. The callee gets
        // successful and failed outcomes alike, with e null on success.
        ClientInfo.handleSocketError(this.owner, this.task, this.context, this.port, this.host, this.socket, this.listener, e, socket);
    }
}
