package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.callback.ConnectCallback;
import com.koushikdutta.async.http.WebSocket;

/**
 * Captures the connect attempt's context so the outcome reaches handleSocketError together with
 * it.
 */
public final class ConnectHandler implements ConnectCallback {
    public final ClientInfo owner;
    public final int port;
    public final WebSocketMultiplexer context;
    public final String host;
    public final etask task;
    public final ClientInfo.Attempt listener;
    public final WebSocket socket;

    public ConnectHandler(ClientInfo owner2, etask task2, WebSocketMultiplexer context2, int port2, String host2, WebSocket socket2, ClientInfo.Attempt listener2) {
        this.owner = owner2;
        this.task = task2;
        this.context = context2;
        this.port = port2;
        this.host = host2;
        this.socket = socket2;
        this.listener = listener2;
    }

    @Override
    public final void onConnectCompleted(Exception e, AsyncSocket socket) {
        ClientInfo.handleSocketError(this.owner, this.task, this.context, this.port, this.host, this.socket, this.listener, e, socket);
    }
}
