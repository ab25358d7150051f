package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.callback.CompletedCallback;

/**
 * Each instance serves only one of its three roles, and first and second must hold the types that
 * role casts them to.
 */
public final class CallbackAdapter implements CompletedCallback, OfflineCache.ResultCallback, main.choice_listener {
    public final Object first;
    public final Runnable onDone;
    public final Object second;

    /**
     * For the on_change role both stored objects are Runnables; onDone comes first here but last
     * in the other constructor.
     */
    public CallbackAdapter(Runnable onDone2, Runnable first2, Runnable second2) {
        this.onDone = onDone2;
        this.first = first2;
        this.second = second2;
    }

    /**
     * For onResult, pass a ResultCallback and a CacheEntry; for onCompleted, pass a multiplexer
     * and a Channel. A mismatch throws ClassCastException on dispatch.
     */
    public CallbackAdapter(Object first2, Object second2, Runnable onDone2) {
        this.first = first2;
        this.second = second2;
        this.onDone = onDone2;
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
    public final void on_change(int paramInt) {
        Runnable first2 = (Runnable) this.first;
        Runnable second2 = (Runnable) this.second;
        main.notifyChoice(this.onDone, first2, second2, paramInt);
    }
}
