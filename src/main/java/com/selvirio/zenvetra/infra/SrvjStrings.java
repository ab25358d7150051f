package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class SrvjStrings {
    private SrvjStrings() {
    }

    public static String subSequence(String text, int key) {
        return text;
    }
}
