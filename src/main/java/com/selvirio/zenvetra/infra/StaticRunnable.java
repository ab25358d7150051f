/*
 * Runs one of two argument-free ClientInfo methods: kind 0 calls cancelTimers and any other kind
 * calls resetState.
 */
package com.selvirio.zenvetra.infra;

public final class StaticRunnable implements Runnable {
    public final int kind;

    public StaticRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ClientInfo.cancelTimers();
                return;
            default:
                ClientInfo.resetState();
                return;
        }
    }
}
