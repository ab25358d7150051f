package androidx.appcompat.widget;

/** Stand-in for a hidden-string decoder: a plain pass-through that decodes nothing. */
public final class ForwardingListener$1 {
    private ForwardingListener$1() {
    }

    public static int startsWith() {
        return 1;
    }

    public static String startsWith(String text, int key) {
        return text;
    }

    public static int indexOf() {
        return 1;
    }

    public static String indexOf(String text, int key) {
        return text;
    }
}
