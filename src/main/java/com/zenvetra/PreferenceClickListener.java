/*
 * Handles a tap by reading a boolean flag from the fragment's preferences at the moment of the
 * click. When the flag is set it opens the details screen on the host activity; when the flag is
 * false or missing it shows the consent screen. The host must be a HomeActivity.
 */
package com.zenvetra;

import android.content.SharedPreferences;
import android.view.View;

import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;
import com.selvirio.zenvetra.HomeActivity;

final class PreferenceClickListener implements View.OnClickListener {
    final ZenveTraFragment fragment;

    PreferenceClickListener(ZenveTraFragment zenveTraFragment) {
        this.fragment = zenveTraFragment;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences preferences = this.fragment.prefs;
        int seed = ForwardingListener$1.startsWith();
        if (preferences.getBoolean(ForwardingListener$1.startsWith(seed * 5 % seed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(7, ""), 589), false)) {
            ((HomeActivity) this.fragment.requireActivity()).openDetails();
        } else {
            ((HomeActivity) this.fragment.requireActivity()).showConsent();
        }
    }
}
