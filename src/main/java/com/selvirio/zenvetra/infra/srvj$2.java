package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class srvj$2 {
    private srvj$2() {
    }

    public static int subSequence() {
        return 1;
    }

    public static String subSequence(String text, int key) {
        return text;
    }
}
