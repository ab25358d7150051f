package com.selvirio.zenvetra.infra;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class StringDecoder {
    private StringDecoder() {
    }

    public static int seed() {
        return 1;
    }

    public static String decode(int key, String text) {
        return text;
    }

    public static String decode(String text, int key) {
        return text;
    }

    public static int getChars() {
        return 1;
    }

    public static String getChars(String text, int key) {
        return text;
    }
}
