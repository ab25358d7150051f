package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;

/**
 * The runtime type of target decides which callback may fire. onDelay needs srvj, data needs
 * WebSocketMultiplexer, and on_change needs Settings.OnStatusChange.
 */
public final class ForwardingCallback implements DataCallback, DelayTimer.DelayCallback, main.choice_listener {
    public final Object target;

    public ForwardingCallback(Object target2) {
        this.target = target2;
    }

    @Override
    public final void onDelay(long j) {
        srvj.scheduleDelay((srvj) this.target, j);
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        WebSocketMultiplexer.dispatchFrame((WebSocketMultiplexer) this.target, emitter, bb);
    }

    @Override
    public final void on_change(int index) {
        ((Settings.OnStatusChange) this.target).onChange(index);
    }
}
