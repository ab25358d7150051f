package com.selvirio.zenvetra.infra;

// kind selects which static method runs with the two stored arguments.
public final class MultiTaskRunnable implements Runnable {
    public final Object arg;
    public final Object arg2;
    public final int kind;

    /** Stores target in arg2 and the third argument in arg. */
    public MultiTaskRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.arg2 = target;
        this.arg = arg;
    }

    /**
     * Here target goes to arg and the String to arg2, which matches every kind that reads a String
     * first.
     */
    public MultiTaskRunnable(Object target, String text, int kind) {
        this.kind = kind;
        this.arg = target;
        this.arg2 = text;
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
