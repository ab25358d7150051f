package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class StringUnscrambler {
    private StringUnscrambler() {
    }

    public static int seed() {
        return 1;
    }

    public static String decode(String text, int key) {
        return text;
    }
}
