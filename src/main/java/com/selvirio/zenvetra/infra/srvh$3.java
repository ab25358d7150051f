package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class srvh$3 {
    private srvh$3() {
    }

    public static int lastIndexOf() {
        return 1;
    }

    public static String lastIndexOf(int key, String text) {
        return text;
    }
}
