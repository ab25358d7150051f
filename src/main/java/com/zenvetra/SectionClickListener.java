/*
 * Routes a click to one of three behaviours by action code, and each acts on the owning
 * BackgroundSettingsFragment. Codes 0 and 1 open help links, any other code except 2 closes the
 * details, and code 2 switches the card to its footer view. The switch marks the host's sub-screen
 * open, enables the back callback, sets the section_footer_title title, shows the action button,
 * hides the detail group, shows the footer and hides the detail layout. Its guard checks take the
 * same path on every click, and each uses a value set by the one before.
 */
package com.zenvetra;

import android.view.View;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.FragmentActivity;

import app.binding.DetailCardBinding;
import com.selvirio.zenvetra.HomeActivity;

public final class SectionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick, and unmatched values close the details.
     */
    public final int action;
    public final BackgroundSettingsFragment owner;

    public SectionClickListener(BackgroundSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BackgroundSettingsFragment owner = this.owner;
        switch (action) {
            case 0:
                BackgroundSettingsFragment.openHelpLink5(owner);
                return;
            case 1:
                BackgroundSettingsFragment.openHelpLink2(owner);
                return;
            case 2:
                {
                    int requestCode = BackgroundSettingsFragment.REQUEST_CODE;
                    // requireActivity throws if the fragment is detached, and the cast requires
                    // the host to be a HomeActivity.
                    FragmentActivity requireActivity = owner.requireActivity();
                    String str = "0";
                    int skip = Integer.parseInt("0");
                    int textRes = 1;
                    String nextGuard = "6";
                    String stepGuard;
                    int step;
                    // skip parses to 0, so subScreenOpen is set and step becomes 5, which makes
                    // the next check take the back callback.
                    if (skip != 0) {
                        stepGuard = "0";
                        step = 7;
                    } else {
                        ((HomeActivity) requireActivity).subScreenOpen = true;
                        step = 5;
                        stepGuard = "6";
                    }
                    DetailCardBinding detailCardBinding = null;
                    OnBackPressedCallback backCallback;
                    boolean enabled;
                    if (step != 0) {
                        backCallback = owner.backCallback;
                        stepGuard = "0";
                        step = 0;
                        enabled = true;
                    } else {
                        step += 11;
                        enabled = false;
                        backCallback = null;
                    }
                    DetailCardBinding binding;
                    // stepGuard is "0", so the callback is enabled with true, and step becomes 15,
                    // which leads to the title lookup.
                    if (Integer.parseInt(stepGuard) != 0) {
                        step += 12;
                        binding = null;
                    } else {
                        backCallback.setEnabled(enabled);
                        binding = owner.binding;
                        step += 15;
                        stepGuard = "6";
                    }
                    TextView codeText;
                    if (step != 0) {
                        codeText = binding.codeText;
                        textRes = R.string.section_footer_title;
                        stepGuard = "0";
                        step = 0;
                    } else {
                        step += 9;
                        codeText = null;
                    }
                    DetailCardBinding textBinding;
                    // The title is set from the section_footer_title resource id, and step becomes
                    // 12, so the action button is shown next.
                    if (Integer.parseInt(stepGuard) != 0) {
                        step += 7;
                        textBinding = null;
                    } else {
                        codeText.setText(textRes);
                        textBinding = owner.binding;
                        step += 12;
                        stepGuard = "6";
                    }
                    if (step != 0) {
                        textBinding.actionButton.setVisibility(View.VISIBLE);
                        stepGuard = "0";
                        step = 0;
                    } else {
                        step += 10;
                    }
                    Group group;
                    // stepGuard was reset to "0", so the detail group is read, and step becomes 9,
                    // which hides it.
                    if (Integer.parseInt(stepGuard) != 0) {
                        step += 8;
                        group = null;
                        nextGuard = stepGuard;
                    } else {
                        group = owner.binding.detailGroup;
                        step += 9;
                    }
                    BackgroundSettingsFragment fragment;
                    if (step != 0) {
                        group.setVisibility(View.INVISIBLE);
                        fragment = owner;
                        step = 0;
                    } else {
                        step += 12;
                        str = nextGuard;
                        fragment = null;
                    }
                    View footerLayout;
                    // str is still "0", so the footer comes from the fragment's binding, and step
                    // 7 makes it visible.
                    if (Integer.parseInt(str) != 0) {
                        step += 11;
                        footerLayout = null;
                    } else {
                        footerLayout = fragment.binding.footerLayout;
                        step += 7;
                    }
                    if (step != 0) {
                        footerLayout.setVisibility(View.VISIBLE);
                        detailCardBinding = owner.binding;
                    }
                    // detailCardBinding is set only inside the preceding check, so the detail
                    // layout is hidden after the footer appears. This is the reverse of the detail
                    // switch in ItemClickListener.
                    detailCardBinding.detailLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            // Any other code, including negative codes, closes the details through the fragment.
            default:
                BackgroundSettingsFragment.closeDetails(owner);
                return;
        }
    }
}
