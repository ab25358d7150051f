package com.selvirio.zenvetra;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationBarView;

import org.json.JSONObject;

/** Listeners and callbacks of the com.selvirio.zenvetra screens; each picks its action by kind. */
public final class ClickHandlers {
    private ClickHandlers() {
    }

    // Notice screen

    /** Notice button: 0 update and 2 login_failed open the store listing; 1 offline and 3 fatal close. */
    public static final class NoticeButtonListener implements View.OnClickListener {
        private final NoticeActivity activity;
        private final int kind;

        public NoticeButtonListener(NoticeActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            switch (kind) {
                case 0:
                    NoticeActivity.openStoreListing(activity);
                    break;
                case 2:
                    NoticeActivity.openStorePage(activity);
                    break;
                default:
                    activity.finish();
                    break;
            }
        }
    }

    // Splash set (welcome wizard)

    /** Lets startup work swap the splash titles for the wizard. */
    public interface ViewStateCallback {
        void hideTitles();
    }

    /** The wizard's continue button: the next step, or the consent screen after the last one. */
    public static final class ContinueClickListener implements View.OnClickListener {
        private final SplashActivity activity;
        private final int kind;

        public ContinueClickListener(SplashActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            if (kind == 1) {
                SplashActivity.advanceWizard(activity);
            }
        }
    }

    public static final class WizardStepTwo extends WizardStepFragment {
        public WizardStepTwo() {
            super(2);
        }
    }

    public static final class WizardStepThree extends WizardStepFragment {
        public WizardStepThree() {
            super(3);
        }
    }

    // Dashboard set (MainActivity, SettingsActivity)

    /** Stores the backend's usage and earnings for this device, shows them, then runs the task. */
    public static final class StatsCallback implements DeviceBridge.Callback {
        private final MainActivity activity;
        private final UiTask task;

        public StatsCallback(MainActivity activity, UiTask task) {
            this.activity = activity;
            this.task = task;
        }

        @Override
        public void onResult(JSONObject result) {
            if (result != null) {
                activity.prefs.edit().putLong("last_bw_bytes", result.optLong("usage_bytes"))
                        .putFloat("last_earned_usd", (float) result.optDouble("earned_usd", 0)).apply();
                activity.updateEarnings();
            }
            if (task != null) {
                task.run();
            }
        }
    }

    /**
     * Dashboard actions by kind: 0 the device status answer, 1 a link status answer (stores
     * device_linked once linked), 2 the bottom navigation (settings opens the settings screen).
     */
    public static final class ActivityActions implements DeviceBridge.Callback, NavigationBarView.OnItemSelectedListener {
        private final MainActivity activity;
        private final int kind;

        public ActivityActions(MainActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onResult(JSONObject result) {
            if (kind == 0) {
                MainActivity.onStatusChecked(activity, result != null);
            } else if (kind == 1) {
                boolean linked = result != null && result.optBoolean("linked");
                if (linked) {
                    activity.prefs.edit().putBoolean("device_linked", true).apply();
                }
                MainActivity.onLinkResult(activity, linked);
            }
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            if (kind == 2 && item.getItemId() == R.id.settings) {
                activity.startActivity(new Intent(activity, SettingsActivity.class));
            }
            return true;
        }
    }

    /** Start-up link check: keeps device_linked in step with the backend and the button with it. */
    public static final class LinkCheck implements DeviceBridge.Callback {
        private final MainActivity activity;
        private final boolean wasLinked;

        public LinkCheck(MainActivity activity, boolean wasLinked) {
            this.activity = activity;
            this.wasLinked = wasLinked;
        }

        @Override
        public void onResult(JSONObject result) {
            if (result != null && result.optBoolean("linked") != wasLinked) {
                activity.prefs.edit().putBoolean("device_linked", !wasLinked).apply();
                MainActivity.updateDashboard(activity);
            }
        }
    }

    /** Dashboard taps: 0 the on/off switch, 1 help, 2 the dashboard page, 3 the link page. */
    public static final class ViewClickListener implements View.OnClickListener {
        private final MainActivity activity;
        private final int kind;

        public ViewClickListener(MainActivity activity, int kind) {
            this.activity = activity;
            this.kind = kind;
        }

        @Override
        public void onClick(View view) {
            switch (kind) {
                case 0:
                    MainActivity.toggleSwitch(activity);
                    break;
                case 1:
                    MainActivity.openFaq(activity);
                    break;
                case 2:
                    MainActivity.openDashboard(activity);
                    break;
                case 3:
                    MainActivity.openLinkPage(activity);
                    break;
                default:
                    break;
            }
        }
    }

    /** The settings screen's page. The code names no setting, so it holds none. */
    public static final class SettingsFragment extends Fragment {
    }
}
