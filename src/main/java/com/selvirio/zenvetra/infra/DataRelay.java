/*
 * Relays incoming socket data for one multiplexer channel. Each chunk the emitter delivers goes to
 * WebSocketMultiplexer.bufferAndForward with the multiplexer, channel, socket, completion handler
 * and downstream data callback.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;

public final class DataRelay implements DataCallback {
    public final DataCallback callback;
    public final Runnable handler;
    public final WebSocketMultiplexer.Channel key;
    public final WebSocketMultiplexer owner;
    public final AsyncSocket socket;

    /**
     * handler must be a CompletionRunnable here but is stored only as a plain Runnable.
     */
    public DataRelay(WebSocketMultiplexer owner, WebSocketMultiplexer.Channel key, AsyncSocket socket, CompletionRunnable handler, DataCallback callback) {
        this.owner = owner;
        this.key = key;
        this.socket = socket;
        this.handler = handler;
        this.callback = callback;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        // Every stored field is passed on each call, so one DataRelay serves a single socket and
        // channel pairing for its whole lifetime.
        WebSocketMultiplexer.bufferAndForward(this.owner, this.key, this.socket, this.handler, this.callback, emitter, bb);
    }
}
