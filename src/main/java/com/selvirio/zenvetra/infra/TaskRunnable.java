/*
 * Runs one static call on the target, chosen by kind. Kind 0 calls BroadcastManager.signalReady
 * and 1 calls ClientInfo.runCheck. Any other kind passes the target, which must then be a
 * Runnable, to etask.post.
 */
package com.selvirio.zenvetra.infra;

public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                Broadcasts.BroadcastManager.signalReady((Broadcasts.BroadcastManager) obj);
                return;
            case 1:
                ClientInfo.runCheck((ClientInfo) obj);
                return;
            default:
                etask.post((Runnable) obj);
                return;
        }
    }
}
