package strings;

/** Stand-in for a hidden-string helper: appends the text as given, decodes nothing, then the value. */
public final class StringUtils {
    private StringUtils() {
    }

    public static String concat(String text, int key, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }
}
