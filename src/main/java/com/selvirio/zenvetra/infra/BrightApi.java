package com.selvirio.zenvetra.infra;

import android.app.Activity;
import android.content.Context;

/** What the app calls: set the SDK up, show the consent dialog, read the choice and the device id. */
public final class BrightApi {
    private BrightApi() {
    }

    public static void init(Context context, Settings settings) {
        main.init(context, settings);
    }

    public static void showConsent(Activity activity) {
        main.show_consent(activity);
    }

    /** 0 while the user has not chosen, main.CHOICE_PEER (1) after agree, main.CHOICE_NOT_PEER after disagree. */
    public static int getChoice(Context context) {
        return main.get_choice(context);
    }

    /** The device id, or null before init. */
    public static String getSdkUuid() {
        return main.get_sdk_uuid();
    }
}
