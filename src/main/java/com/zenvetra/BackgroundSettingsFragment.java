/*
 * Shows a settings card whose switch reflects whether the app is exempt from the system's battery
 * optimizations. Changing the switch opens a confirmation dialog, and text views open help and
 * privacy links or close the card. The switch is brought in line with the real system state when
 * the view is created, on resume and through the refresh methods. Each of those syncs detaches the
 * checked listener first, so the correction does not reopen a dialog. A back callback, enabled
 * only while resumed, collapses the card to its completed state before it lets the activity handle
 * back.
 */
package com.zenvetra;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.earn.BatteryToggleListener;
import app.earn.DialogNegativeListener;
import app.earn.DialogPositiveListener;
import common.PrefsFactory;
import app.binding.DetailCardBinding;
import com.selvirio.zenvetra.HomeActivity;

public class BackgroundSettingsFragment extends Fragment {
    public static final int REQUEST_CODE = 0;
    /**
     * View binding, assigned in onCreateView; every method that touches views relies on it being
     * set.
     */
    DetailCardBinding binding;
    /**
     * Kept as a field so the same listener instance can be detached and reattached around
     * programmatic switch updates.
     */
    BatteryToggleListener checkedChangeListener;
    /**
     * Holds the builder of the most recently shown dialog and is replaced each time a dialog
     * opens.
     */
    AlertDialog.Builder dialogBuilder;
    /**
     * Created in onAttach but only registered in onViewCreated.
     */
    OnBackPressedCallback backCallback;
    SharedPreferences preferences;

    /**
     * Returns true below API 23, where the per-app exemption check does not exist, so the switch
     * shows as on for those devices.
     */
    private boolean isIgnoringBatteryOptimizations() {
        Context activity = getActivity();
        int seed = ForwardingListener$1.startsWith();
        PowerManager pm = activity.getSystemService(PowerManager.class);
        if (Build.VERSION.SDK_INT >= 23) {
            return pm.isIgnoringBatteryOptimizations(getActivity().getPackageName());
        }
        return true;
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Starts enabled; onPause and onResume toggle it so it only intercepts back while this
        // fragment is in the foreground.
        this.backCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // Visibility 0 is View.VISIBLE: while the action button shows, back collapses the
                // card to its completed state and is consumed here.
                if (BackgroundSettingsFragment.this.binding.actionButton.getVisibility() == 0) {
                    BackgroundSettingsFragment.this.showCompletedState();
                    return;
                }
                // Disabling first is needed, otherwise the activity's onBackPressed would route
                // straight back into this same callback.
                setEnabled(false);
                BackgroundSettingsFragment.this.requireActivity().onBackPressed();
            }
        };
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here because onCreateView reads a flag from these preferences while building the
        // view.
        this.preferences = PrefsFactory.getPreferences(getActivity());
        this.checkedChangeListener = new BatteryToggleListener(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = DetailCardBinding.inflate(getLayoutInflater(), container);
        // Each clickable view gets a listener holding this fragment and an index, and the indices
        // are distinct within each listener class.
        this.binding.actionButton.setOnClickListener(new SectionClickListener(this, 3));
        this.binding.statusText.setOnClickListener(new SectionClickListener(this, 0));
        this.binding.valueText.setOnClickListener(new SectionClickListener(this, 1));
        this.binding.feeText.setOnClickListener(new ItemClickListener(this, 4));
        this.binding.noteText.setOnClickListener(new ItemClickListener(this, 0));
        this.binding.nameText.setOnClickListener(new ItemClickListener(this, 1));
        this.binding.dateText.setOnClickListener(new SectionClickListener(this, 2));
        this.binding.labelText.setOnClickListener(new ItemClickListener(this, 3));
        this.binding.totalText.setOnClickListener(new ItemClickListener(this, 2));
        this.binding.enableSwitch.setOnCheckedChangeListener(this.checkedChangeListener);
        int timeSeed = ForwardingListener$1.startsWith();
        this.binding.timeText.setText(ForwardingListener$1.startsWith(timeSeed * 4 % timeSeed == 0 ? "" : WindowInsetsControllerCompat$1.valueOf(34, ""), 1701));
        // Shows the static lastQuery value as it is at view creation; later changes appear only
        // when the view is rebuilt.
        this.binding.labelText.setText(QueryBuilder.lastQuery);
        int tagSeed = WindowInsetsControllerCompat$1.valueOf();
        // A substring returned by the helper is removed from the HTML resource before it is parsed
        // in legacy mode.
        this.binding.amountText.setText(HtmlCompat.fromHtml(getActivity().getString(R.string.battery_amount_html).replace(WindowInsetsControllerCompat$1.valueOf(3, tagSeed * 4 % tagSeed != 0 ? WindowInsetsControllerCompat$1.valueOf(72, "") : ""), ""), HtmlCompat.FROM_HTML_MODE_LEGACY));
        // Without this movement method, links inside the parsed HTML would not respond to taps.
        this.binding.amountText.setMovementMethod(LinkMovementMethod.getInstance());
        int keySeed = ForwardingListener$1.startsWith();
        // A missing key reads as false, so the off subtitle is shown until the flag is stored.
        if (this.preferences.getBoolean(ForwardingListener$1.startsWith(keySeed * 5 % keySeed != 0 ? WindowInsetsControllerCompat$1.valueOf(63, "") : "", 124), false)) {
            this.binding.detailSubtitleText.setText(R.string.battery_subtitle_on);
        } else {
            this.binding.detailSubtitleText.setText(R.string.battery_subtitle_off);
        }
        return this.binding.getRoot();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Tied to the view lifecycle owner, so the callback is removed when the view is destroyed
        // even if the fragment lives on.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), this.backCallback);
        syncSwitchState();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Disabled while paused so back presses made while another screen is in front are not
        // taken by this card.
        this.backCallback.setEnabled(false);
    }

    @Override
    public final void onResume() {
        super.onResume();
        this.backCallback.setEnabled(true);
        // The exemption may have changed in system settings while paused; the listener is detached
        // so the setChecked call inside the sync opens no dialog.
        this.binding.enableSwitch.setOnCheckedChangeListener(null);
        syncSwitchState();
        this.binding.enableSwitch.setOnCheckedChangeListener(this.checkedChangeListener);
    }

    /**
     * Does nothing on API levels below 23 or when the app is already exempt.
     */
    public static void requestIgnoreBatteryOptimizations(BackgroundSettingsFragment fragment) {
        try {
            if (Build.VERSION.SDK_INT >= 23 && !fragment.isIgnoringBatteryOptimizations()) {
                Intent intent = new Intent();
                String packageName = fragment.getActivity().getPackageName();
                int actionSeed = WindowInsetsControllerCompat$1.valueOf();
                intent.setAction(WindowInsetsControllerCompat$1.valueOf(14, actionSeed * 4 % actionSeed == 0 ? "" : ForwardingListener$1.startsWith("", 119)));
                int schemeSeed = WindowInsetsControllerCompat$1.valueOf();
                // The data URI is a fixed prefix followed by this app's package name, so the
                // request names this app.
                intent.setData(Uri.parse(new StringBuilder().append(WindowInsetsControllerCompat$1.valueOf(1089, schemeSeed * 4 % schemeSeed == 0 ? "" : ForwardingListener$1.startsWith("", 36))).append(packageName).toString()));
                // If no activity handles the intent or the launch is refused, the exception is
                // caught below and the screen stays as it is.
                fragment.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
        } catch (SecurityException e) {
        }
    }

    private void openUrl(@NonNull String url) {
        int seed = ForwardingListener$1.startsWith();
        // The URL goes in as the intent data, with an action from the helper, and is started from
        // the host activity.
        Intent intent = new Intent(ForwardingListener$1.startsWith(seed * 5 % seed == 0 ? "" : ForwardingListener$1.startsWith("", 113), 51), Uri.parse(url));
        getActivity().startActivity(intent);
    }

    private void syncSwitchState() {
        boolean isOptimized = isIgnoringBatteryOptimizations();
        // Calls setChecked only on a mismatch, so a switch that is already correct fires no
        // listener even while one is attached.
        if (this.binding.enableSwitch.isChecked() != isOptimized) {
            this.binding.enableSwitch.setChecked(isOptimized);
        }
    }

    private void showOptimizationDialog() {
        // The dialog listeners get index 0 here and 1 in showRestrictionDialog, which tells the
        // two dialogs apart.
        this.dialogBuilder = new AlertDialog.Builder(getActivity(), R.style.BatteryDialogTheme).setTitle(R.string.battery_dialog_title).setMessage(HtmlCompat.fromHtml(getString(R.string.battery_dialog_message), HtmlCompat.FROM_HTML_MODE_LEGACY)).setPositiveButton(R.string.dialog_allow, new DialogPositiveListener(this, 0)).setNegativeButton(R.string.dialog_cancel, new DialogNegativeListener(this, 0)).setIcon(R.mipmap.ic_launcher);
        // Integer.parseInt("0") is 0, so show() runs and dialog is non-null for the getWindow
        // call.
        AlertDialog dialog = Integer.parseInt("0") != 0 ? null : this.dialogBuilder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the window background with the app's drawable; skipped when the dialog has
            // no window.
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_background));
        }
    }

    private void showRestrictionDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.BatteryDialogTheme);
        if (Integer.parseInt("0") == 0) {
            builder = builder.setTitle(R.string.battery_dialog_title);
        }
        // Shown when the switch is turned off; its positive button is labelled to open settings.
        this.dialogBuilder = builder.setMessage(HtmlCompat.fromHtml(getString(R.string.restriction_dialog_message), HtmlCompat.FROM_HTML_MODE_LEGACY)).setPositiveButton(R.string.dialog_open_settings, new DialogPositiveListener(this, 1)).setNegativeButton(R.string.dialog_cancel, new DialogNegativeListener(this, 1)).setIcon(R.mipmap.ic_launcher);
        AlertDialog dialog = Integer.parseInt("0") != 0 ? null : this.dialogBuilder.show();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.dialog_background));
        }
    }

    private void showCompletedState() {
        // The cast requires the host to be a HomeActivity, whose subScreenOpen flag is cleared.
        FragmentActivity activity = requireActivity();
        if (Integer.parseInt("0") == 0) {
            ((HomeActivity) activity).subScreenOpen = false;
        }
        this.binding.codeText.setText(R.string.battery_code);
        this.binding.detailGroup.setVisibility(View.VISIBLE);
        this.binding.detailLayout.setVisibility(View.INVISIBLE);
        // INVISIBLE keeps these views' space in the layout, and hiding the action button makes the
        // next back press fall through to the activity.
        this.binding.actionButton.setVisibility(View.INVISIBLE);
        this.binding.footerLayout.setVisibility(View.INVISIBLE);
    }

    /**
     * Checked asks to allow the exemption; unchecked shows the dialog about restricting it again.
     */
    public static void onToggleChanged(BackgroundSettingsFragment fragment, boolean checked) {
        if (checked) {
            fragment.showOptimizationDialog();
        } else {
            fragment.showRestrictionDialog();
        }
    }

    /**
     * Lets outside listeners close the card the same way a back press does while the action button
     * shows.
     */
    public static void closeDetails(BackgroundSettingsFragment fragment) {
        fragment.showCompletedState();
    }

    /**
     * Each link helper reads its URL from a string resource and opens it through openUrl.
     */
    public static void openPrivacyLink(BackgroundSettingsFragment fragment) {
        fragment.openUrl(fragment.getString(R.string.url_privacy));
    }

    public static void openHelpLink1(BackgroundSettingsFragment fragment) {
        fragment.openUrl(fragment.getString(R.string.url_help_1));
    }

    // The listener is detached so that correcting the switch does not open a dialog again.
    public static void refreshSwitch(BackgroundSettingsFragment fragment) {
        fragment.binding.enableSwitch.setOnCheckedChangeListener(null);
        fragment.syncSwitchState();
        fragment.binding.enableSwitch.setOnCheckedChangeListener(fragment.checkedChangeListener);
    }

    /**
     * Performs the same detach, sync and reattach sequence as refreshSwitch.
     */
    public static void refreshSwitchState(BackgroundSettingsFragment fragment) {
        fragment.binding.enableSwitch.setOnCheckedChangeListener(null);
        fragment.syncSwitchState();
        fragment.binding.enableSwitch.setOnCheckedChangeListener(fragment.checkedChangeListener);
    }

    public static void openHelpLink5(BackgroundSettingsFragment fragment) {
        fragment.openUrl(fragment.getString(R.string.url_help_5));
    }

    public static void openHelpLink4(BackgroundSettingsFragment fragment) {
        fragment.openUrl(fragment.getString(R.string.url_help_4));
    }

    public static void openHelpLink2(BackgroundSettingsFragment fragment) {
        fragment.openUrl(fragment.getString(R.string.url_help_2));
    }
}
