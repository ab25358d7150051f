package common;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's one preferences file, shared by every screen. */
public final class PrefsFactory {
    private PrefsFactory() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** A preferences file of its own, by name. */
    public static SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
