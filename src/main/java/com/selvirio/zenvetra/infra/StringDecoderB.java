package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class StringDecoderB {
    private StringDecoderB() {
    }

    public static int seed() {
        return 1;
    }

    public static int subSequence() {
        return 1;
    }

    public static String subSequence(String text, int key) {
        return text;
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static String decodeB(String text, int key) {
        return text;
    }
}
