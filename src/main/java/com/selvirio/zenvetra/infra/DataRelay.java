package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.AsyncSocket;
import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;

/**
 * Binds owner, channel, socket and handlers so every data event reaches bufferAndForward with the
 * same context.
 */
public final class DataRelay implements DataCallback {
    public final DataCallback callback;
    public final Runnable handler;
    public final WebSocketMultiplexer.Channel key;
    public final WebSocketMultiplexer owner;
    public final AsyncSocket socket;

    /**
     * handler2 must be a CompletionRunnable here but is stored only as a plain Runnable.
     */
    public DataRelay(WebSocketMultiplexer owner2, WebSocketMultiplexer.Channel key2, AsyncSocket socket2, CompletionRunnable handler2, DataCallback callback2) {
        this.owner = owner2;
        this.key = key2;
        this.socket = socket2;
        this.handler = handler2;
        this.callback = callback2;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        WebSocketMultiplexer.bufferAndForward(this.owner, this.key, this.socket, this.handler, this.callback, emitter, bb);
    }
}
