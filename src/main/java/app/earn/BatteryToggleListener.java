package app.earn;

import android.widget.CompoundButton;

import com.zenvetra.BackgroundSettingsFragment;

/** The battery switch: each change opens the dialog that asks for it. */
public final class BatteryToggleListener implements CompoundButton.OnCheckedChangeListener {
    private final BackgroundSettingsFragment fragment;

    public BatteryToggleListener(BackgroundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        BackgroundSettingsFragment.onToggleChanged(fragment, checked);
    }
}
