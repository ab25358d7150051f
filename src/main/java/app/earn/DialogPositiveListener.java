package app.earn;

import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.zenvetra.BackgroundSettingsFragment;

/**
 * The battery dialogs' confirm button: 0 asks the system to exempt the app from battery
 * optimization, 1 opens the system's battery optimization settings, where the exemption is given up.
 */
public final class DialogPositiveListener implements DialogInterface.OnClickListener {
    private final BackgroundSettingsFragment fragment;
    private final int kind;

    public DialogPositiveListener(BackgroundSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            BackgroundSettingsFragment.requestIgnoreBatteryOptimizations(fragment);
            return;
        }
        fragment.startActivity(new Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS));
    }
}
