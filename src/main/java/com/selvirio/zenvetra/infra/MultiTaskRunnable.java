package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.net.Network;

// kind selects which static method runs with the two stored arguments.
public final class MultiTaskRunnable implements Runnable {
    public final Object arg;
    public final Object arg2;
    public final int kind;

    /** Stores target in arg2 and the third argument in arg. */
    public MultiTaskRunnable(int kind2, Object target, Object arg3) {
        this.kind = kind2;
        this.arg2 = target;
        this.arg = arg3;
    }

    /**
     * Here target goes to arg and the String to arg2, which matches every kind that reads a String
     * first.
     */
    public MultiTaskRunnable(Object target, String arg3, int kind2) {
        this.kind = kind2;
        this.arg = target;
        this.arg2 = arg3;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.arg2;
        Object obj2 = this.arg;
        switch (i) {
            default:
                zerr.invokeWrite((zerr) obj2, (String) obj);
                return;
        }
    }
}
