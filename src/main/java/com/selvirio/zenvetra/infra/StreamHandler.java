/*
 * Acts as both the data callback and the completion callback for one stream, forwarding to
 * ClientInfo. Data chunks go to processLine, which needs context to be a String. Completion goes
 * to handleConnectError, which needs context to be a WebSocketMultiplexer. Each constructor fixes
 * context to one of these types, so an instance works only in the matching role.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

public final class StreamHandler implements DataCallback, CompletedCallback {
    public final ClientInfo.Attempt callback;
    // A String for data handling, a WebSocketMultiplexer for completion handling.
    public final Object context;
    public final int length;
    public final ClientInfo owner;
    public final ClientInfo.ProbeState listener;
    public final WebSocket socket;

    /**
     * Builds the data role. The argument order differs from the other constructor, with len first
     * and owner near the end.
     */
    public StreamHandler(int len, WebSocket socket, ClientInfo.ProbeState listener, ClientInfo.Attempt callback, ClientInfo owner, String context) {
        this.owner = owner;
        this.context = context;
        this.socket = socket;
        this.listener = listener;
        this.length = len;
        this.callback = callback;
    }

    /**
     * Builds the completion role. The error passed to onCompleted is null when the library reports
     * success.
     */
    public StreamHandler(ClientInfo owner, ClientInfo.ProbeState listener, WebSocket socket, int len, ClientInfo.Attempt callback, WebSocketMultiplexer context) {
        this.owner = owner;
        this.listener = listener;
        this.socket = socket;
        this.length = len;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        ClientInfo.processLine(this.length, bb, emitter, this.socket, this.listener, this.callback, this.owner, (String) this.context);
    }

    @Override
    public final void onCompleted(Exception error) {
        ClientInfo.handleConnectError(this.owner, this.listener, this.socket, this.length, this.callback, (WebSocketMultiplexer) this.context, error);
    }
}
