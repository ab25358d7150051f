package com.selvirio.zenvetra;

import android.content.Context;

import com.selvirio.zenvetra.infra.BrightApi;
import com.selvirio.zenvetra.infra.Settings;

/** Helpers of the splash set. */
public final class Helpers {
    private Helpers() {
    }

    /**
     * Sharing on the dashboard is the SDK's consent choice: linked means the user agreed (choice 1).
     * Turning it on or off asks the SDK's consent dialog, where only the user sets the choice.
     */
    public static final class LinkingHelper {
        private static Context context;
        private static Settings settings;

        private LinkingHelper() {
        }

        /** Sets the SDK up with the app's consent settings at start-up. */
        public static void configure(Context appContext, Settings consentSettings) {
            context = appContext.getApplicationContext();
            settings = consentSettings;
            BrightApi.init(context, settings);
        }

        public static boolean isLinked() {
            return context != null && BrightApi.getChoice(context) == 1;
        }

        public static void enable(MainActivity activity) {
            if (!isLinked()) {
                askChoice(activity);
            }
        }

        public static void disable(MainActivity activity) {
            askChoice(activity);
        }

        /** The welcome wizard's result listener is done by now: later choices go to the dashboard. */
        private static void askChoice(MainActivity activity) {
            if (settings != null) {
                settings.setOnStatusChange(choice -> MainActivity.showChoice(activity));
                BrightApi.init(activity, settings);
            }
            BrightApi.showConsent(activity);
        }
    }
}
