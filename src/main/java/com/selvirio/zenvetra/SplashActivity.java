/*
 * Splash screen that runs a three-step welcome wizard and decides which screen comes next.
 * onCreate sets up views, builds the consent settings and sets nextIntent to the main screen, or
 * to an "offline" notice, then starts runStartup on a background thread. runStartup fetches and
 * stores the SDK uuid, compares the app version with "min_ver", may mark nextIntent with the
 * "showConsent" action, and schedules DelayedStartTask and ScheduledTask. The continue button
 * drives advanceWizard; after the third step it shows the consent screen, and onWizardFinished
 * either opens the main screen with "first_run" or closes. nextIntent is shared between the UI
 * thread and that background thread.
 */
package com.selvirio.zenvetra;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.Group;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.selvirio.zenvetra.infra.BrightApi;
import com.selvirio.zenvetra.infra.CustomConsentSettings;
import com.selvirio.zenvetra.infra.Settings;
import com.selvirio.zenvetra.infra.main;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import java.util.Timer;

public class SplashActivity extends AppCompatActivity implements ClickHandlers.ViewStateCallback {
    /* Splash screen with a three-step welcome wizard.
     * After the last step the consent screen is shown.
     */

    LinearProgressIndicator progressBar;
    Group continueGroup;
    TextView readyText, titleText, subtitleText;
    Button continueButton;

    Intent nextIntent;
    /**
     * Runs from 1 to 3, is saved in onSaveInstanceState and is restored in onCreate.
     */
    int wizardStep = 1;
    private long elapsedMs;
    private SharedPreferences prefs;
    WizardStepFragment wizardStepOne;

    /**
     * Built in onCreate, then used by runStartup to configure linking and by advanceWizard to show
     * the consent screen.
     */
    private Settings consentSettings;

    @Override
    @SuppressLint("CommitPrefEdits")
    protected final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            getSupportActionBar().hide();
        } catch (NullPointerException ignored) {
        }
        setContentView(R.layout.activity_splash);

        try {
            // On Android M and later the status bar is white with dark icons; any failure here is
            // ignored and the default bar stays.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(getResources().getColor(R.color.white));
                WindowInsetsControllerCompat wic = WindowCompat.getInsetsController(window, window.getDecorView());
                wic.setAppearanceLightStatusBars(true);
            }
        } catch (Exception ignored) {
        }

        this.prefs = common.PrefsFactory.getPreferences(this);

        this.titleText = findViewById(R.id.welcomeTitleTextview);
        this.subtitleText = findViewById(R.id.welcomeSubTitleTextview);
        this.readyText = findViewById(R.id.readyToStartTextView);
        this.continueGroup = findViewById(R.id.continueGroup);

        this.progressBar = findViewById(R.id.wizardProgressBar);
        continueButton = findViewById(R.id.continueButton);
        // The continue button uses listener code 1.
        continueButton.setOnClickListener(new ClickHandlers.ContinueClickListener(this, 1));

        // Default target; the offline check and runStartup may change its class, extras or action.
        this.nextIntent = new Intent(this, MainActivity.class);


        consentSettings = new Settings(this);
        consentSettings.setBenefit("To start earning");
        consentSettings.setAgreeBtn(getString(R.string.agree));
        consentSettings.setDisagreeBtn("Exit");
        consentSettings.setRequestIgnoreBatteryOptimizations(true);
        consentSettings.setPartner("luminati");
        consentSettings.setSkipConsent(true);
        CustomConsentSettings customSettings = new CustomConsentSettings();
        customSettings.setUseCustomLayout(false);
        customSettings.setAgreeButtonBackgroundColor("#00C775");
        customSettings.setDisagreeButtonTextColor("#00C775");
        customSettings.setTopIconColorFilter("#00C775");
        customSettings.setNetworkIconsColorFilter("#00C775");
        consentSettings.setCustomConsentSettings(customSettings);


        long tic = System.currentTimeMillis();
        // Taken between two back-to-back clock reads, so this is near zero and the 2000 ms delays
        // below stay close to 2000.
        elapsedMs = System.currentTimeMillis() - tic;

        ConnectivityManager connManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline.
        boolean isOnline = (networkInfo != null && networkInfo.isConnected());

        wizardStepOne = new WizardStepFragment(1);
        // Step one is added on a fresh start. advanceWizard replaces it in the same container; a
        // recreated splash keeps the restored step and its number.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fragmentContainer, wizardStepOne, "wizard_step_one").commit();
        } else {
            // A recreated splash adds no new fragment and takes the saved step, defaulting to 1.
            wizardStep = savedInstanceState.getInt("wizard_step", 1);
        }

        if (!isOnline) {
            nextIntent = new Intent(this, NoticeActivity.class);
            nextIntent.putExtra("type", "offline");
        }

        // The saved state is passed on so a recreated splash skips the uuid setup.
        new Thread(() -> runStartup(this, savedInstanceState, isOnline)).start();

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("wizard_step", wizardStep);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public static void runStartup(SplashActivity self, Bundle savedInstanceState, boolean isOnline) {
        // The uuid setup runs only on a fresh, online start.
        if (savedInstanceState == null && isOnline) {
            Helpers.LinkingHelper.configure(self, self.consentSettings);
            String sdk_uuid = main.get_sdk_uuid(self);

            // Without a uuid a "fatal" notice is scheduled and the method returns, skipping the
            // version check and DelayedStartTask.
            if (sdk_uuid == null) {
                self.nextIntent = new Intent(self, NoticeActivity.class);
                self.nextIntent.putExtra("type", "fatal");
                long delayMs = Math.max(0, 2000 - self.elapsedMs);
                new Timer().schedule(new ScheduledTask(self, 2), delayMs);
                return;
            } else {
                // Published to QueryBuilder.lastQuery for MainActivity.openLinkPage; commit writes
                // the preference synchronously on this background thread.
                com.zenvetra.QueryBuilder.lastQuery = sdk_uuid;
                self.prefs.edit().putString("sdk_uuid", sdk_uuid).commit();
                com.zenvetra.ZenveTraApi.init(self, sdk_uuid);
                DeviceBridge.setUuid(sdk_uuid);
                com.zenvetra.AppLogger.newComponent("init").notice("uuid: %s", sdk_uuid);
            }
        }

        // Minimum version check:
        final String minVersion = self.prefs.getString("min_ver", null);
        boolean updateRequired = false;
        if (minVersion != null) {
            String[] localParts = "1.409.981".split("\\.");
            String[] remoteParts = minVersion.split("\\.");
            int versionDiff = 0;
            int i = 0;
            // Compares parts left to right, stops at the first difference, and treats a
            // non-numeric part as 0.
            while (i < localParts.length && i < remoteParts.length) {
                String localPart = localParts[i];
                int localNum;
                try {
                    localNum = Integer.parseInt(localPart);
                } catch (NumberFormatException e) {
                    localNum = 0;
                }

                String remotePart = remoteParts[i];
                int remoteNum;
                try {
                    remoteNum = Integer.parseInt(remotePart);
                } catch (NumberFormatException e) {
                    remoteNum = 0;
                }
                if (localNum != remoteNum) {
                    versionDiff = localNum - remoteNum;
                    break;
                } else {
                    i++;
                }
            }
            // i equal to 3, or past the end of a shorter min_ver, means all compared parts matched.
            if (i == 3 || i == remoteParts.length) {
                versionDiff = 0;
            } else {
                {
                    String localPart = localParts[i];
                    int localNum;
                    try {
                        localNum = Integer.parseInt(localPart);
                    } catch (NumberFormatException e) {
                        localNum = 0;
                    }
                    String remotePart = remoteParts[i];
                    int remoteNum;
                    try {
                        remoteNum = Integer.parseInt(remotePart);
                    } catch (NumberFormatException e) {
                        remoteNum = 0;
                    }
                    versionDiff = localNum - remoteNum;
                }
            }
            // Examples: "1.410.0" differs at 409 vs 410, giving -1 and forcing an update; "1.409"
            // matches both of its parts, giving 0.
            if (versionDiff < 0) {
                // setClass keeps the existing extras and action; putExtra replaces an earlier
                // "offline" type with "update".
                self.nextIntent.setClass(self, NoticeActivity.class);
                self.nextIntent.putExtra("type", "update");
                com.zenvetra.ZenveTraApi.reportEvent("force_update", "1.409.981");
                updateRequired = true;
            }
        }
        if (!updateRequired && isOnline) {
            // Either the in-memory flag or the "welcome_shown" preference, which onWizardFinished
            // writes, skips the consent action.
            final boolean welcomeAlreadyShown = WelcomeActivity.reportShown || self.prefs.getBoolean("welcome_shown", false);
            if (!welcomeAlreadyShown) {
                self.nextIntent.setAction("showConsent");
            }
            com.zenvetra.ZenveTraApi.reportEvent("startup", self.elapsedMs + "");
        }

        if (self.elapsedMs > 10000) {
            com.zenvetra.ZenveTraApi.reportEvent("long_splash", "" + self.elapsedMs);
        }

        // Only a missing welcome mark, set just above, sets this action.
        boolean showingConsent = self.nextIntent.getAction() != null && self.nextIntent.getAction().equals("showConsent");
        if (showingConsent) {
            final int SHOW_PREP_DELAY_MS = 750;
            // With consent pending, DelayedStartTask code 1 starts 750 ms later on the main
            // looper; otherwise code 0 runs at once.
            new Handler(Looper.getMainLooper()).postDelayed(new DelayedStartTask(self, 1), SHOW_PREP_DELAY_MS);
        } else {
            self.runOnUiThread(new DelayedStartTask(self, 0));
        }
        // ScheduledTask code 2 runs on every path that gets this far, each call with its own new
        // Timer.
        new Timer().schedule(new ScheduledTask(self, 2), Math.max(0, 2000 - self.elapsedMs));

    }

    public static void advanceWizard(SplashActivity self) {
        // Steps 1 to 3 swap the wizard fragment; on step 3 the label changes and the ready text
        // shows.
        if (self.wizardStep < 3) {
            self.wizardStep++;
            if (self.wizardStep == 3) {
                self.continueButton.setText(R.string.sure);
                self.readyText.setVisibility(View.VISIBLE);
            } else {
                self.continueButton.setText(self.getString(R.string.next));
                self.readyText.setVisibility(View.INVISIBLE);
            }

            final FragmentTransaction tx = self.getSupportFragmentManager().beginTransaction();
            final Fragment next;
            if (self.wizardStep == 1) {
                next = new WizardStepFragment(1);
            } else if (self.wizardStep == 2) {
                next = new ClickHandlers.WizardStepTwo();
            } else if (self.wizardStep == 3) {
                next = new ClickHandlers.WizardStepThree();
            } else {
                next = new WizardStepFragment(1);
            }
            final String tag = "wizard_step_" + self.wizardStep;
            // replace swaps out the previous step in the same container, and each step gets its
            // own tag.
            tx.replace(R.id.fragmentContainer, next, tag).commit();
            // Progress is 34 per step: 68 at step 2 and 102 at step 3.
            ObjectAnimator anim = ObjectAnimator.ofInt(self.progressBar, "progress", self.wizardStep * 34);
            anim.setDuration(450);
            anim.start();
        } else {

            // After step 3 the consent screen opens, and SplashSetListener is registered to hear
            // its status changes.
            self.consentSettings.setOnStatusChange(new SplashSetListener(self));
            BrightApi.init(self, self.consentSettings);
            BrightApi.showConsent(self);
        }
    }

    public static void onWizardFinished(SplashActivity self, int result) {
        if (result == 1) {
            // Storing "welcome_shown" keeps later startups from setting the consent action, and
            // "first_run" becomes MainActivity.firstRun.
            self.prefs.edit().putBoolean("welcome_shown", true).apply();
            Intent mainIntent = new Intent(self, MainActivity.class);
            mainIntent.putExtra("first_run", true);
            self.startActivity(mainIntent);
        } else {
            // Any result other than 1 closes the splash.
            self.finish();
        }
    }

    @Override
    public void hideTitles() {
        // Hides the welcome titles and shows the continue group.
        this.titleText.setVisibility(View.INVISIBLE);
        this.subtitleText.setVisibility(View.INVISIBLE);
        this.continueGroup.setVisibility(View.VISIBLE);
    }
}
