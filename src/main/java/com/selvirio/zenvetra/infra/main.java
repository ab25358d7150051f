package com.selvirio.zenvetra.infra;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

/** The SDK's state: the app's Settings and status listener, the stored choice and device id. */
public final class main {
    /** Told of the user's consent choice. */
    public interface choice_listener {
        void on_change(int choice);
    }

    /** What the app offers a user who disagrees (the older pd_* screens word their options by it). */
    enum DECLINE_OPTION {
        PAY,
        ADS,
        LIMITED,
        NONE
    }

    static final int CHOICE_PEER = 1;
    static final int CHOICE_NOT_PEER = 2;

    private static final zerr.comp log = new zerr().create_comp("main");
    private static Context s_context;
    private static Settings s_settings;
    private static choice_listener s_choice_listener;

    private main() {
    }

    static void init(Context context, Settings settings) {
        s_context = context.getApplicationContext();
        s_settings = settings;
        Settings.OnStatusChange on_status_change = settings.getOnStatusChange();
        s_choice_listener = on_status_change != null ? new ForwardingCallback(on_status_change) : null;
    }

    /** The Settings given to init; the defaults when the SDK runs again before the app's init. */
    static Settings get_settings(Context context) {
        return s_settings != null ? s_settings : new Settings(context);
    }

    /** Shows the consent dialog: the custom layout when the app's CustomConsentSettings ask for it. */
    static void show_consent(Activity activity) {
        CustomConsentSettings custom = get_settings(activity).getCustomConsentSettings();
        PeerConsentDialog dialog = custom != null && custom.useCustomLayout() ? CustomConsent.newInstance(custom) : PeerConsentDialog.newInstance(custom);
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "consent");
    }

    static int get_choice(Context context) {
        return new conf(context).getInt(conf.key.CHOICE);
    }

    /** The device id: made on the first call, then read from the SDK's preferences. */
    public static synchronized String get_sdk_uuid(Context context) {
        conf storage = new conf(context);
        String uuid = storage.getString(conf.key.SDK_UUID);
        if (uuid.isEmpty()) {
            uuid = UUID.randomUUID().toString();
            storage.putString(conf.key.SDK_UUID, uuid);
        }
        return uuid;
    }

    static String get_sdk_uuid() {
        return s_context != null ? get_sdk_uuid(s_context) : null;
    }

    /** Called when the app shows its own consent screen; noted in the SDK's log. */
    public static void report_dialog_display() {
        log.notice("consent screen shown by the app");
    }

    /** Stores the choice the dialog closed with and tells the app's listener of it. */
    static void onDialogDismiss(Activity activity, int choice) {
        if (choice == 0) return;
        new conf(activity).putInt(conf.key.CHOICE, choice);
        log.notice("consent choice %d", choice);
        if (s_choice_listener != null) s_choice_listener.on_change(choice);
    }
}
