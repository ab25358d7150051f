/*
 * Adapts one object to three callback interfaces, each forwarding its arguments and the stored
 * fields to a static method elsewhere. The interface that fires decides how first and second are
 * cast. They are a result callback and a cache entry, a multiplexer and a channel, or two
 * Runnables. If an instance was built with other types, the cast throws ClassCastException when
 * that callback fires.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.callback.CompletedCallback;

public final class CallbackAdapter implements CompletedCallback, OfflineCache.ResultCallback, main.choice_listener {
    public final Object first;
    public final Runnable onDone;
    public final Object second;

    public CallbackAdapter(Runnable onDone, Runnable first, Runnable second) {
        this.onDone = onDone;
        this.first = first;
        this.second = second;
    }

    public CallbackAdapter(Object first, Object second, Runnable onDone) {
        this.first = first;
        this.second = second;
        this.onDone = onDone;
    }

    @Override
    public final void onResult(boolean success) {
        OfflineCache.dispatchCallback((OfflineCache.ResultCallback) this.first, (OfflineCache.CacheEntry) this.second, this.onDone, success);
    }

    @Override
    public final void onCompleted(Exception error) {
        WebSocketMultiplexer.failChannel((WebSocketMultiplexer) this.first, (WebSocketMultiplexer.Channel) this.second, this.onDone, error);
    }

    @Override
    public final void on_change(int choice) {
        main.notifyChoice(this.onDone, (Runnable) this.first, (Runnable) this.second, choice);
    }
}
