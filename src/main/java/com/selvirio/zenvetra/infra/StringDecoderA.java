package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class StringDecoderA {
    private StringDecoderA() {
    }

    public static int seed() {
        return 1;
    }

    public static int lastIndexOf() {
        return 1;
    }

    public static String lastIndexOf(int key, String text) {
        return text;
    }

    public static String decode(int key, String text) {
        return text;
    }

    public static String decodeA(int key, String text) {
        return text;
    }
}
