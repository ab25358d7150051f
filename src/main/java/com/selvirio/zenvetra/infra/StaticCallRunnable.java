/*
 * Kind 0 calls ClientInfo.scheduleRetry, 1 calls srvh.refresh and anything else calls srvj.start.
 * Each casts the target to that class, so a target of the wrong type throws ClassCastException
 * when run.
 */
package com.selvirio.zenvetra.infra;

// kind selects which static method runs on the target.
public final class StaticCallRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public StaticCallRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ClientInfo.scheduleRetry((ClientInfo) obj);
                return;
            case 1:
                srvh.refresh((srvh) obj);
                return;
            default:
                srvj.start((srvj) obj);
                return;
        }
    }
}
