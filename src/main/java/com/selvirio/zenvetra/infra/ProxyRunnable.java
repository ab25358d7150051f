/*
 * Runs work on a SocketHeartbeat: kind 0 runs failWith and any other kind runs sendPing. Both
 * branches pass only the heartbeat object, so any state they need must already be held on it.
 */
package com.selvirio.zenvetra.infra;

public final class ProxyRunnable implements Runnable {
    public final int kind;
    public final SocketHeartbeat target;

    public ProxyRunnable(SocketHeartbeat target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        SocketHeartbeat socketHeartbeat;
        switch (this.kind) {
            case 0:
                socketHeartbeat = this.target;
                SocketHeartbeat.failWith(socketHeartbeat);
                return;
            default:
                socketHeartbeat = this.target;
                SocketHeartbeat.sendPing(socketHeartbeat);
                return;
        }
    }
}
