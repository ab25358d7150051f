package common;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.selvirio.zenvetra.infra.BrightApi;
import com.zenvetra.ConsentActivity;
import com.zenvetra.ZenveTraApi;

/**
 * The consent helpers of the consent set: the two answers of the consent screen, turning sharing on
 * and off through the SDK's consent choice, and whether the system restricts the app in the
 * background.
 */
public final class ConsentNavigator {
    private ConsentNavigator() {
    }

    /** The user accepted the consent screen's terms: reported to the backend. */
    public static void onAccept(ConsentActivity activity) {
        ZenveTraApi.reportEvent("consent_accept", "");
    }

    /** The user went on without accepting: reported to the backend. */
    public static void onProceed(ConsentActivity activity) {
        ZenveTraApi.reportEvent("consent_proceed", "");
    }

    /** Sharing on: the SDK's consent dialog asks for the choice (agree = 1). */
    public static void enable(Activity activity) {
        BrightApi.showConsent(activity);
    }

    /** Sharing off: the SDK's consent dialog takes the other choice. */
    public static void disable(Activity activity) {
        BrightApi.showConsent(activity);
    }

    /** True when the system restricts the app's background work (battery settings). */
    public static boolean isRestricted(Context context) {
        if (Build.VERSION.SDK_INT < 28) {
            return false;
        }
        return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).isBackgroundRestricted();
    }
}
