package androidx.core.view;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class WindowInsetsControllerCompat$1 {
    private WindowInsetsControllerCompat$1() {
    }

    public static int valueOf() {
        return 1;
    }

    public static String valueOf(int key, String text) {
        return text;
    }

    public static int substring() {
        return 1;
    }

    public static String substring(int key, String text) {
        return text;
    }
}
