package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

/**
 * The constructor used decides the one callback the instance may serve. The other callback casts
 * context to the wrong type and throws ClassCastException.
 */
public final class StreamHandler implements DataCallback, CompletedCallback {
    public final ClientInfo.Attempt callback;
    // A String for data handling, a WebSocketMultiplexer for completion handling.
    public final Object context;
    public final int length;
    public final ClientInfo owner;
    public final ClientInfo.ProbeState listener;
    public final WebSocket socket;

    /**
     * Data form: the String context goes to processLine together with length and the probe state.
     */
    public StreamHandler(int len, WebSocket socket2, ClientInfo.ProbeState listener2, ClientInfo.Attempt callback2, ClientInfo owner2, String context2) {
        this.owner = owner2;
        this.context = context2;
        this.socket = socket2;
        this.listener = listener2;
        this.length = len;
        this.callback = callback2;
    }

    /**
     * Completion form: the multiplexer context goes to handleConnectError together with the
     * attempt.
     */
    public StreamHandler(ClientInfo owner2, ClientInfo.ProbeState listener2, WebSocket socket2, int len, ClientInfo.Attempt callback2, WebSocketMultiplexer context2) {
        this.owner = owner2;
        this.listener = listener2;
        this.socket = socket2;
        this.length = len;
        this.callback = callback2;
        this.context = context2;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        ClientInfo clientInfo = this.owner;
        // This cast fails if the instance came from the multiplexer constructor.
        String str = (String) this.context;
        WebSocket webSocket = this.socket;
        ClientInfo.ProbeState probeState = this.listener;
        ClientInfo.processLine(this.length, bb, emitter, webSocket, probeState, this.callback, clientInfo, str);
    }

    @Override
    public final void onCompleted(Exception error) {
        ClientInfo clientInfo = this.owner;
        ClientInfo.ProbeState probeState = this.listener;
        WebSocket webSocket = this.socket;
        int i = this.length;
        ClientInfo.Attempt attempt = this.callback;
        // This cast fails if the instance came from the String constructor.
        ClientInfo.handleConnectError(clientInfo, probeState, webSocket, i, attempt, (WebSocketMultiplexer) this.context, error);
    }
}
