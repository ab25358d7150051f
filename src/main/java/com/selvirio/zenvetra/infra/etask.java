package com.selvirio.zenvetra.infra;

import java.util.concurrent.CountDownLatch;

/**
 * A task that one thread waits on until another thread continues it. zwait() makes the task of the
 * calling thread; a request sent from that thread with zajax.ajax(callback, true) continues it when
 * its callback has run, and so may anything else holding the task (a timer, for a time limit).
 */
public final class etask {
    private static final ThreadLocal<etask> current = new ThreadLocal<>();
    private final CountDownLatch continued = new CountDownLatch(1);
    private volatile Object result;

    private etask() {
    }

    /** Makes the task the calling thread is about to wait on. */
    public static etask zwait() {
        etask task = new etask();
        current.set(task);
        return task;
    }

    /** The task the calling thread made with zwait() and has not finished waiting on, or null. */
    static etask current() {
        return current.get();
    }

    /** Lets the waiting thread go on with result; only the first call counts. */
    public synchronized void zcontinue(Object result) {
        if (continued.getCount() > 0) {
            this.result = result;
            continued.countDown();
        }
    }

    /** Waits until the task is continued and returns what it was continued with. */
    public Object yield() throws InterruptedException {
        try {
            continued.await();
            return result;
        } finally {
            if (current.get() == this) {
                current.remove();
            }
        }
    }
}
