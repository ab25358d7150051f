package util;

import android.app.Activity;

/**
 * The setup that follows a new user's consent on the home screen: while it is pending, the home
 * screen opens on its first page with the setup prompt (com.selvirio.zenvetra.StartupPrompt).
 */
public final class SetupFlow {
    private static boolean pending;
    private static boolean answered;

    private SetupFlow() {
    }

    /** Starts the setup once per run of the app; the home screen shows its prompt. */
    public static void start(Activity activity) {
        if (!answered) {
            pending = true;
        }
    }

    public static boolean isPending() {
        return pending;
    }

    /** The user answered the prompt. */
    public static void finish() {
        pending = false;
        answered = true;
    }
}
