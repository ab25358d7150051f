package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class IndexHelper {
    private IndexHelper() {
    }

    public static int lastIndexOf() {
        return 1;
    }

    public static String lastIndexOf(int key, String text) {
        return text;
    }
}
