/*
 * Main screen: it shows stored traffic bytes and earnings, a switch that reflects whether the
 * device is linked, and a dashboard button whose text and action follow the "device_linked"
 * preference. onCreate starts status, stats and link-status requests through DeviceBridge with
 * ClickHandlers callbacks, then binds views, fonts and switch drawables. The public static methods
 * are entry points that take the activity as an argument. Linking runs openLinkPage, then the
 * browser, then onResume, linkDevice and onLinkResult, retrying while linkAttempts stays within
 * maxRetries. One Timer holds the periodic refresh and is cancelled in onDestroy.
 */
package com.selvirio.zenvetra;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.atomic.AtomicBoolean;

public class MainActivity extends AppCompatActivity {
    TextView dataText, dashboardButton, amountText, cashText, versionText;
    View shareView;
    ImageView switchControl, switchBackground;
    ImageView helpButton;
    BottomNavigationView navigation;

    Drawable switchOnDrawable, switchOffDrawable, pathOnDrawable, pathOffDrawable;

    /**
     * Both are filled from preferences by updateEarnings and start at zero until it runs.
     */
    float earnedUsd = 0;
    Long bwBytes = 0L;

    /**
     * True only when the launch intent carries "first_run", which SplashActivity.onWizardFinished
     * adds after the wizard ends with result 1.
     */
    private boolean firstRun = false;
    ProgressBar loadingProgress;

    SharedPreferences prefs;
    /**
     * Shared by every scheduleRefresh call; once onDestroy cancels it, the Timer accepts no new
     * tasks.
     */
    Timer timer = new Timer();

    /**
     * Set by openLinkPage and consumed once by onResume, so only the first resume after opening
     * the link page starts a lookup.
     */
    boolean returningFromLink = false;
    int retryDelay = 1500;
    int maxRetries = 10;
    /**
     * Counts link-status lookups made by linkDevice since the last openLinkPage; onLinkResult
     * compares it with maxRetries.
     */
    int linkAttempts = 0;

    public static void updateDashboard(MainActivity activity) {
        activity.updateDashboardButton();
    }

    public static void openDashboard(MainActivity activity) {
        String url = activity.getString(R.string.url_dashboard);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void hideLinkProgress(MainActivity activity) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.updateDashboardButton();
    }

    public static void openFaq(MainActivity activity) {
        String url = activity.getString(R.string.url_faq);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openLinkPage(MainActivity activity) {
        // The count restarts here, so each visit to the link page gets a fresh retry budget.
        activity.linkAttempts = 0;
        activity.returningFromLink = true;
        // The URL template is filled with QueryBuilder.lastQuery, which SplashActivity.runStartup
        // sets to the SDK uuid.
        String url = String.format(activity.getString(R.string.url_link), com.zenvetra.QueryBuilder.lastQuery);
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void retryLink(MainActivity activity) {
        activity.linkDevice();
    }

    public static void onStatusChecked(MainActivity activity, boolean success) {
        // A successful status check enables linking only on the first launch after the welcome
        // wizard.
        if (success && activity.firstRun) {
            Helpers.LinkingHelper.enable(activity);
        }
    }

    /**
     * The refresh runs on the shared timer after refreshIntervalMs (15 minutes). The runnable
     * itself runs at once on the calling thread.
     */
    public static void scheduleRefresh(MainActivity activity, Runnable runnable) {
        activity.timer.schedule(new ScheduledTask(activity, 0), activity.refreshIntervalMs);
        runnable.run();
    }

    /** A tap asks the consent dialog; the switch moves when it is answered (showChoice). */
    public static void toggleSwitch(MainActivity activity) {
        if (!Helpers.LinkingHelper.isLinked()) {
            Helpers.LinkingHelper.enable(activity);
        } else {
            Helpers.LinkingHelper.disable(activity);
        }
    }

    /**
     * Shows the stored choice: on when linked, off otherwise. The animating flag keeps a second
     * answer from starting an overlapping switch-on animation. The off branch relies on the same
     * guard inside showSwitchOff.
     */
    public static void showChoice(MainActivity activity) {
        if (Helpers.LinkingHelper.isLinked()) {
            if (!activity.animating.get()) {
                activity.animating.set(true);
                activity.switchBackground.setImageDrawable(activity.pathOnDrawable);
                activity.animateSwitch(true, new UiTask(activity, 2));
            }
        } else {
            activity.showSwitchOff();
        }
    }

    public static void finishLinking(MainActivity activity) {
        activity.loadingProgress.setVisibility(View.GONE);
        activity.updateDashboardButton();
    }

    /**
     * Trace with maxRetries 10: unlinked results at attempts 1 to 10 take the retry task, and the
     * 11th takes the failure task, so at most 11 lookups follow one openLinkPage.
     */
    public static void onLinkResult(MainActivity activity, boolean linked) {
        if (linked) {
            activity.runOnUiThread(new UiTask(activity, 1));
        } else if (activity.maxRetries >= activity.linkAttempts) {
            // still within the retry budget
            activity.runOnUiThread(new UiTask(activity, 3));
        } else {
            activity.runOnUiThread(new UiTask(activity, 6));
        }
    }

    static void requestStats(MainActivity activity, UiTask task) {
        // The caller's task is handed to StatsCallback; onCreate passes null instead.
        DeviceBridge.fetchStats(activity, new ClickHandlers.StatsCallback(activity, task));
    }

    @Override
    protected final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Preferences must exist before the requests below, because the stored link state is read
        // right after them.
        prefs = common.PrefsFactory.getPreferences(this);

        Intent launchIntent = getIntent();
        firstRun = launchIntent != null && launchIntent.getBooleanExtra("first_run", false);
        // All three requests start before setContentView, and each handler receives this activity.
        DeviceBridge.fetchStatus(this, new ClickHandlers.ActivityActions(this, 0));
        DeviceBridge.fetchStats(this, new ClickHandlers.StatsCallback(this, null));
        // A missing "device_linked" key reads as not linked.
        boolean wasLinked = prefs.getBoolean("device_linked", false);
        // LinkCheck gets the link state as it was stored before this request.
        DeviceBridge.fetchLinkStatus(this, new ClickHandlers.LinkCheck(this, wasLinked));

        setContentView(R.layout.activity_main);

        View splashView = findViewById(R.id.main_loading);
        splashView.setVisibility(View.INVISIBLE);
        common.PrefsFactory.getPreferences(this);


        try {
            // getSupportActionBar returns null when the theme has no action bar; the catch lets
            // such themes pass.
            getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }

        switchControl = findViewById(R.id.switch_btn_ctrl);
        switchBackground = findViewById(R.id.switch_btn_bg);
        helpButton = findViewById(R.id.helpbutton);



        shareView = findViewById(R.id.share);

        AssetManager am = getAssets();
        Typeface heavy = Typeface.createFromAsset(am, "gordita_bold.otf");
        Typeface normal = Typeface.createFromAsset(am, "gordita_regular.otf");

        dataText = findViewById(R.id.data);
        amountText = findViewById(R.id.amount_d);
        cashText = findViewById(R.id.amount_c);
        dashboardButton = findViewById(R.id.dashboard);
        TextView[] headingViews = new TextView[]{dataText, amountText, cashText, dashboardButton};
        for (TextView heading : headingViews) {
            heading.setTypeface(heavy);
        }
        // versionText is assigned inside the array initializer, so it is set before setText is
        // called on it below.
        TextView[] labelViews = new TextView[]{versionText = findViewById(R.id.main_version),
                findViewById(R.id.dollar),
                findViewById(R.id.close_txt),
                findViewById(R.id.share_txt),
                findViewById(R.id.used),
                findViewById(R.id.earned)};
        for (TextView label : labelViews) {
            label.setTypeface(normal);
        }
        // Called on the UI thread here, so runOnUiThread inside it runs the display update at
        // once.
        updateEarnings();

        String packageName = getPackageName();
        Resources resources = getResources();
        // The same literal is compared with "min_ver" in SplashActivity.runStartup.
        versionText.setText("1.409.981");
        // The drawables are looked up by resource name; the path variants go on the switch
        // background and the button variants belong to the control.
        switchOnDrawable = ResourcesCompat.getDrawable(resources, resources.getIdentifier("drawable/switch_btn_on", null, packageName), null);
        switchOffDrawable = ResourcesCompat.getDrawable(resources, resources.getIdentifier("drawable/switch_btn_off", null, packageName), null);
        pathOnDrawable = ResourcesCompat.getDrawable(resources, resources.getIdentifier("drawable/path_on", null, packageName), null);
        pathOffDrawable = ResourcesCompat.getDrawable(resources, resources.getIdentifier("drawable/path_off", null, packageName), null);

        // Show the switch as off unless linked or this is the first run
        if (!Helpers.LinkingHelper.isLinked() && !firstRun) {
            showSwitchOff();
        }
        // Tapping the switch background uses listener code 0, and the help button uses code 1.
        switchBackground.setOnClickListener(new ClickHandlers.ViewClickListener(this, 0));
        helpButton.setOnClickListener(new ClickHandlers.ViewClickListener(this, 1));

        updateDashboardButton();

        // beginDelayedTransition records the current state, so setting GONE right after it is
        // animated as a 1000 ms fade of the splash overlay.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Transition fade = new Fade();
            fade.setDuration(1000);
            fade.addTarget(splashView);
            TransitionManager.beginDelayedTransition(findViewById(R.id.main), fade);
            splashView.setVisibility(View.GONE);
        } else {
            splashView.setVisibility(View.INVISIBLE);
        }

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // With Wi-Fi off the user only sees a long toast; nothing else is blocked.
        if (!wifiManager.isWifiEnabled()) {
            Toast.makeText(getApplicationContext(), getString(R.string.turn_on_wifi), Toast.LENGTH_LONG).show();
        }

        loadingProgress = findViewById(R.id.link_status_progress_bar);
        // Tints the indeterminate spinner white with SRC_IN, keeping its shape and replacing its
        // colour.
        loadingProgress.getIndeterminateDrawable().setColorFilter(ContextCompat.getColor(this, R.color.white), PorterDuff.Mode.SRC_IN);

        navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnItemSelectedListener(new ClickHandlers.ActivityActions(this, 2));
        // Keeps the screen awake while this activity is visible.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Selects the home item again on each resume, since the same bottom navigation also leads
        // to other screens.
        navigation.setSelectedItemId(R.id.home);

        if (returningFromLink) {
            returningFromLink = false;
            // The button text is cleared while the spinner shows; hideLinkProgress and
            // finishLinking hide the spinner and restore the text.
            dashboardButton.setText("");
            loadingProgress.setVisibility(View.VISIBLE);
            linkDevice();
        }
    }

    private void linkDevice() {
        // If the preference already says linked, no lookup is made and the same task as a linked
        // result runs, without touching the attempt count.
        if (!prefs.getBoolean("device_linked", false)) {
            linkAttempts++;
            DeviceBridge.fetchLinkStatus(this, new ClickHandlers.ActivityActions(this, 1));
        } else {
            runOnUiThread(new UiTask(this, 1));
        }
    }

    @Override
    public final void onBackPressed() {
        // Closes every activity below this one in the task with the same affinity, so back does
        // not return to the splash.
        finishAffinity();
    }

    private void animateSwitch(final boolean isTurningOn, final UiTask callback) {
        final ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) switchControl.getLayoutParams();
        // The slide distance is the larger margin; with left 0 and right 60 the control moves 60
        // pixels.
        final int rightMarginOffset = Math.max(lp.leftMargin, lp.rightMargin);

        Animation slideAnimation = new SwitchAnimation(rightMarginOffset, isTurningOn, lp, switchControl, callback);

        slideAnimation.setDuration(200);
        switchControl.startAnimation(slideAnimation);
    }

    private void updateDashboardButton() {
        // The text and listener code are chosen together on each call, so the button always
        // matches the stored link state.
        if (prefs.getBoolean("device_linked", false)) {
            dashboardButton.setText(R.string.go_to_dashboard);
            dashboardButton.setOnClickListener(new ClickHandlers.ViewClickListener(this, 2));
        } else {
            dashboardButton.setText(R.string.link_device);
            dashboardButton.setOnClickListener(new ClickHandlers.ViewClickListener(this, 3));
        }
    }

    /**
     * Shared by showChoice and showSwitchOff so that only one switch animation runs at a time.
     */
    AtomicBoolean animating = new AtomicBoolean(false);
    private void showSwitchOff() {
        if (animating.get()) {
            return;
        }
        animating.set(true);

        // INVISIBLE, so the share view keeps its layout space.
        shareView.setVisibility(View.INVISIBLE);
        switchBackground.setImageDrawable(pathOffDrawable);

        // Animates the control to the off side; the UiTask with code 4 is passed as its completion
        // callback.
        animateSwitch(false, new UiTask(this, 4));
    }

    private long refreshIntervalMs = 900000L; // 15 minutes

    final void updateEarnings() {
        bwBytes = prefs.getLong("last_bw_bytes", 0);
        // Rounds to cents: 12.345 becomes 1234.5, rounds to 1235, then 12.35.
        earnedUsd = Math.round(prefs.getFloat("last_earned_usd", 0) * 100.0d) / 100.0f;

        String earnings;
        // With no recorded traffic the earnings show "0", whatever amount is stored.
        if (bwBytes < 1) {
            earnings = "0";
        } else {
            // Above 999 the text is capped at "999"; 123.46 shows as "123" and 5.68 as "5.68".
            earnings = earnedUsd > 999.0f ? "999" : earnedUsd > 99.0f ? String.format(Locale.ENGLISH, "%d", (int) Math.floor(earnedUsd)) : String.format(Locale.ENGLISH, "%.2f", earnedUsd);
        }


        //convert bytes2strunit
        String result;
        // Divides by 1024 while the value is at least 1000: 1,500,000 bytes gives 1464.8 KB, then
        // 1.43 MB.
        float value = bwBytes.longValue();
        String[] units = {"B", "KB", "MB", "GB", "TB", "PB"};
        int i = 0;
        while (true) {
            // Reached only when the value is still 1000 or more after the PB step.
            if (i == 6) {
                result = "N\\A";
                break;
            }
            String unit = units[i];
            if (value < 1000.0f) {
                double floor = Math.floor(value);

                // whole number for zero, values above 10 and near-integers; two decimals otherwise
                if (value == 0.0f || (value > 10.0f) || (value >= 1.0f && value - floor < 0.01d)) {
                    result = ((int) floor) + unit;
                    break;
                } else {
                    // Truncates to two decimals: 1000 bytes gives 0.9765 KB, then 97.65 is cut to
                    // 97, shown as "0.97KB".
                    result = String.format(Locale.ENGLISH, "%.2f%s", (int) (value * 100.0f) / 100.0f, unit);
                    break;
                }
            } else {
                value /= 1024;
                i++;
            }
        }
        // Both strings go to UpdateDisplayTask on the UI thread, which lets this method be called
        // from any thread.
        runOnUiThread(new UpdateDisplayTask(this, result, earnings));

    }
}
