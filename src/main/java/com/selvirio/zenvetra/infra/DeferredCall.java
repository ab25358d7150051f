/*
 * Defers a ClientInfo action until run. Kind 0 passes the argument to ClientInfo.awaitTask as an
 * etask, and any other kind passes it to ClientInfo.onSocketClosed as a WebSocket.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.http.WebSocket;

public final class DeferredCall implements Runnable {
    public final Object arg;
    public final int kind;
    public final ClientInfo owner;

    public DeferredCall(ClientInfo owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final void run() {
        int i = this.kind;
        ClientInfo clientInfo = this.owner;
        Object obj = this.arg;
        // The argument's type must match kind: for example, kind 0 with a WebSocket argument
        // throws ClassCastException on run.
        switch (i) {
            case 0:
                ClientInfo.awaitTask(clientInfo, (etask) obj);
                return;
            default:
                ClientInfo.onSocketClosed(clientInfo, (WebSocket) obj);
                return;
        }
    }
}
