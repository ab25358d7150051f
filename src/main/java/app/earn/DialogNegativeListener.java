/*
 * Cancel handler for the battery dialogs: it passes the fragment it was built with to one of two
 * static resets on BackgroundSettingsFragment, chosen by kind.
 */
package app.earn;

import android.content.DialogInterface;

import com.zenvetra.BackgroundSettingsFragment;

/** The battery dialogs' cancel button: the switch goes back to the system's state. */
public final class DialogNegativeListener implements DialogInterface.OnClickListener {
    private final BackgroundSettingsFragment fragment;
    private final int kind;

    public DialogNegativeListener(BackgroundSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Kind 0 calls refreshSwitch; every other value, not only 1, falls through to
        // refreshSwitchState.
        if (kind == 0) {
            BackgroundSettingsFragment.refreshSwitch(fragment);
        } else {
            BackgroundSettingsFragment.refreshSwitchState(fragment);
        }
    }
}
