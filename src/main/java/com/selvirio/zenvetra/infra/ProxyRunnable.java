package com.selvirio.zenvetra.infra;

public final class ProxyRunnable implements Runnable {
    public final int kind;
    public final SocketHeartbeat target;

    public ProxyRunnable(SocketHeartbeat target2, int kind2) {
        this.kind = kind2;
        this.target = target2;
    }

    @Override
    public final void run() {
        SocketHeartbeat socketHeartbeat;
        // Kind 0 fails the heartbeat, and every other value sends a ping.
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
