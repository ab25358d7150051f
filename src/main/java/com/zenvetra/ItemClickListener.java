/*
 * Dispatches a click to one of four behaviours, chosen by the action code fixed at construction,
 * and every behaviour acts on the owning BackgroundSettingsFragment. Code 0, code 2 and any
 * unmatched value hand off to the fragment's static link helpers. Code 1 switches the fragment's
 * card into its detail state. Code 3 copies QueryBuilder.lastQuery to the clipboard and confirms
 * with a toast. In codes 1 and 3, each guard check tests a parsed "0" string or a nonzero step
 * counter, so it takes the same path on every click and uses a value set by the check before it.
 */
package com.zenvetra;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.FragmentActivity;

import app.binding.DetailCardBinding;
import com.selvirio.zenvetra.HomeActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick, and any value other than 0 to 3 falls to the default branch.
     */
    public final int action;
    /**
     * Fragment whose views, back callback and activity the branches work on; it must be attached
     * when code 1 runs, since requireActivity is called.
     */
    public final BackgroundSettingsFragment owner;

    public ItemClickListener(BackgroundSettingsFragment owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        BackgroundSettingsFragment toastOwner = null;
        DetailCardBinding detailCardBinding = null;
        // Starts at 11, and this nonzero value sends code 1 to the back-callback branch and code 3
        // to label key 28.
        int step = 11;
        // Stays "0" on the path taken, so code 1 later reads the detail layout from the fragment's
        // binding.
        String str = "0";
        int keyStep = 15;
        int multiplier = 4;
        BackgroundSettingsFragment owner = this.owner;
        int number = 1;
        switch (action) {
            case 0:
                BackgroundSettingsFragment.openPrivacyLink(owner);
                return;
            // Switches the card to the detail view: it marks the sub-screen open on the host,
            // enables the back callback so Back can leave this state, sets the title, shows the
            // action button, hides the detail group, shows the detail layout and hides the footer.
            // The host must be a HomeActivity, or the cast throws ClassCastException.
            case 1:
                {
                    int requestCode = BackgroundSettingsFragment.REQUEST_CODE;
                    FragmentActivity requireActivity = owner.requireActivity();
                    // Parsing "0" gives 0, so the else branch runs and the activity's
                    // subScreenOpen flag is set.
                    int skip = Integer.parseInt("0");
                    String nextGuard = "19";
                    String stepGuard;
                    if (skip != 0) {
                        stepGuard = "0";
                        step = 7;
                    } else {
                        ((HomeActivity) requireActivity).subScreenOpen = true;
                        stepGuard = "19";
                    }
                    OnBackPressedCallback backCallback;
                    int callbackStep;
                    boolean enabled;
                    // step is still 11, so the back callback is taken with enabled set to true,
                    // and stepGuard is reset to "0".
                    if (step != 0) {
                        backCallback = owner.backCallback;
                        stepGuard = "0";
                        callbackStep = 0;
                        enabled = true;
                    } else {
                        callbackStep = step + 15;
                        enabled = false;
                        backCallback = null;
                    }
                    DetailCardBinding binding;
                    // With stepGuard at "0", the callback is enabled before the binding is read,
                    // and callbackStep becomes 9, which passes the next check.
                    if (Integer.parseInt(stepGuard) != 0) {
                        callbackStep += 13;
                        binding = null;
                    } else {
                        backCallback.setEnabled(enabled);
                        binding = owner.binding;
                        callbackStep += 9;
                        stepGuard = "19";
                    }
                    TextView codeText;
                    int textStep;
                    // callbackStep is 9 here, so codeText comes from the binding, and number is
                    // replaced by the item_detail_title resource id.
                    if (callbackStep != 0) {
                        codeText = binding.codeText;
                        number = R.string.item_detail_title;
                        stepGuard = "0";
                        textStep = 0;
                    } else {
                        textStep = callbackStep + 13;
                        codeText = null;
                    }
                    DetailCardBinding textBinding;
                    // stepGuard is "0", so the title is set from a resource id, and textStep
                    // becomes 14, which makes the next check show the action button.
                    if (Integer.parseInt(stepGuard) != 0) {
                        textStep += 5;
                        textBinding = null;
                    } else {
                        codeText.setText(number);
                        textBinding = owner.binding;
                        textStep += 14;
                        stepGuard = "19";
                    }
                    if (textStep != 0) {
                        textBinding.actionButton.setVisibility(View.VISIBLE);
                        stepGuard = "0";
                        textStep = 0;
                    } else {
                        textStep += 12;
                    }
                    int viewStep;
                    Group group;
                    // stepGuard was reset to "0" after the button was shown, so the detail group
                    // is read and viewStep becomes 15, which hides it next.
                    if (Integer.parseInt(stepGuard) != 0) {
                        viewStep = textStep + 7;
                        group = null;
                        nextGuard = stepGuard;
                    } else {
                        group = owner.binding.detailGroup;
                        viewStep = textStep + 15;
                    }
                    BackgroundSettingsFragment fragment;
                    if (viewStep != 0) {
                        group.setVisibility(View.INVISIBLE);
                        fragment = owner;
                        viewStep = 0;
                    } else {
                        viewStep += 5;
                        fragment = null;
                        str = nextGuard;
                    }
                    View detailLayout;
                    // str keeps its initial "0" because the branch that copies nextGuard is not
                    // taken, so the detail layout comes from the fragment's binding.
                    if (Integer.parseInt(str) != 0) {
                        viewStep += 6;
                        detailLayout = null;
                    } else {
                        detailLayout = fragment.binding.detailLayout;
                        viewStep += 14;
                    }
                    if (viewStep != 0) {
                        detailLayout.setVisibility(View.VISIBLE);
                        detailCardBinding = owner.binding;
                    }
                    // detailCardBinding is assigned only inside the preceding nonzero check, which
                    // viewStep 14 passes, so the footer is hidden after the detail layout is
                    // shown.
                    detailCardBinding.footerLayout.setVisibility(View.INVISIBLE);
                    return;
                }
            case 2:
                BackgroundSettingsFragment.openHelpLink4(owner);
                return;
            // Copies QueryBuilder.lastQuery to the clipboard as plain text and shows a
            // copied_to_clipboard toast. owner.getActivity() must be non-null here, because
            // getSystemService is called on it directly.
            case 3:
                {
                    int requestCode = BackgroundSettingsFragment.REQUEST_CODE;
                    Context activity = owner.getActivity();
                    int key;
                    if (Integer.parseInt("0") != 0) {
                        keyStep = 4;
                        key = 1;
                    } else {
                        key = -61;
                    }
                    int seed;
                    int modulus;
                    int factor;
                    // keyStep keeps its initial 15, so seed and modulus both come from
                    // WindowInsetsControllerCompat$1.valueOf(), and factor is 4.
                    if (keyStep != 0) {
                        seed = WindowInsetsControllerCompat$1.valueOf();
                        modulus = seed;
                        factor = 4;
                    } else {
                        seed = 1;
                        modulus = 1;
                        factor = 1;
                    }
                    // seed * 4 % seed is 0 for a nonzero seed whose product does not overflow, and
                    // in that case the first literal is chosen.
                    String serviceName = WindowInsetsControllerCompat$1.valueOf(key,
                            seed * factor % modulus == 0 ? " (,6%'(8/"
                            : WindowInsetsControllerCompat$1.valueOf(27, "}x-,%9bd:>16e?3934k4l$(v)$'t\"\"(/\"$'{|p "));
                    ClipboardManager manager;
                    String stepGuard;
                    // Parsing "0" gives 0, so the ClipboardManager is fetched from the activity,
                    // and step stays 11.
                    if (Integer.parseInt("0") != 0) {
                        manager = null;
                        stepGuard = "0";
                        step = 13;
                    } else {
                        manager = activity.getSystemService(ClipboardManager.class);
                        stepGuard = "30";
                    }
                    int labelKey;
                    // step is 11, so the label uses key 28 and stepGuard drops to "0". The next
                    // check then fetches a fresh valueOf() for number and labelModulus and leaves
                    // multiplier at 4.
                    if (step != 0) {
                        labelKey = 28;
                        stepGuard = "0";
                    } else {
                        labelKey = 1;
                    }
                    int labelModulus;
                    if (Integer.parseInt(stepGuard) != 0) {
                        labelModulus = 1;
                        multiplier = 1;
                    } else {
                        number = WindowInsetsControllerCompat$1.valueOf();
                        labelModulus = number;
                    }
                    // The clip's text is QueryBuilder.lastQuery. number * 4 % number is 0 for a
                    // nonzero number that does not overflow, and in that case the label is built
                    // from the short literal.
                    ClipData data = ClipData.newPlainText(WindowInsetsControllerCompat$1.valueOf(labelKey,
                            number * multiplier % labelModulus == 0 ? "ihw{"
                            : ForwardingListener$1.startsWith("c215`e75uo8onpjl66/b4gd*il2m?>=?)ssp", 112)), QueryBuilder.lastQuery);
                    // The copy and the toast happen only when a clipboard manager was returned.
                    if (manager != null && data != null) {
                        manager.setPrimaryClip(data);
                        FragmentActivity toastContext;
                        // The else branch always runs, so toastOwner is set to owner before its
                        // activity supplies the message string.
                        if (Integer.parseInt("0") != 0) {
                            toastContext = null;
                        } else {
                            toastContext = owner.getActivity();
                            toastOwner = owner;
                        }
                        Toast.makeText(toastContext, toastOwner.getActivity().getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show();
                    }
                    return;
                }
            // Any action code other than 0 through 3, including negative codes, opens the first
            // help link.
            default:
                BackgroundSettingsFragment.openHelpLink1(owner);
                return;
        }
    }
}
