package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;

/**
 * Passes the SDK's choice on to the app: target is the app's Settings.OnStatusChange.
 */
public final class ForwardingCallback implements main.choice_listener {
    public final Object target;

    public ForwardingCallback(Object target2) {
        this.target = target2;
    }

    @Override
    public final void on_change(int index) {
        ((Settings.OnStatusChange) this.target).onChange(index);
    }
}
