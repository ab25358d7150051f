/*
 * Runs the app's main home screen. onCreate inflates MainNavigationBinding, gets prefs and three
 * activity-scoped view models, and connects a three-page pager to the bottom navigation and the
 * header buttons. The header, balance and data-usage texts are all built from that one preference
 * store. The static helpers take the activity as a parameter so that listener and runnable classes
 * can switch pages, redraw the header or rerun the balance update. updateBalanceDisplay formats
 * stored numbers on the calling thread, then on the UI thread shows them, saves them back and
 * publishes them to BalanceViewModel. Consent and version checks run through RewardsHelper,
 * SetupFlow, UpdateDialog and the Earnapp.returningFromBrowser flag, which onResume reads after
 * showConsent has started its URL intent.
 */
package com.selvirio.zenvetra;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.constraintlayout.widget.Group;
import androidx.core.text.HtmlCompat;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.lifecycle.ViewModelProvider;

import app.earn.HomeStateHolder;
import ui.BalanceViewModel;
import app.earn.ConsentSplashCondition;
import ui.ConsentViewModel;
import ui.HomePagerAdapter;
import ui.HomeViewModel;
import ui.NavigationListener;
import ui.RefreshEvent;

import common.PrefsFactory;
import util.SetupFlow;

import app.binding.MainNavigationBinding;

import com.selvirio.zenvetra.infra.BrightApi;
import com.zenvetra.AppLogger;
import com.zenvetra.Earnapp;
import com.zenvetra.HomeActionRunnable;
import com.zenvetra.HomeClickDispatcher;
import com.zenvetra.HomePageChangeListener;
import com.zenvetra.HomeTabClickDispatcher;
import com.zenvetra.OnboardingFlags;
import com.zenvetra.RewardsHelper;
import com.zenvetra.ScheduledRunnable;
import com.zenvetra.StringPair;
import com.zenvetra.ZenveTraApi;
import com.selvirio.zenvetra.infra.Settings;
import com.selvirio.zenvetra.infra.zerr;

import java.util.Locale;
import java.util.Timer;

public class HomeActivity extends AppCompatActivity {
    public static final int INITIAL_STATE;

    /**
     * Obtained from ViewModelProvider in onCreate. refreshHeader posts a new RefreshEvent to it,
     * so that helper must not run before onCreate has assigned this field.
     */
    private HomeViewModel stateModel;
    /**
     * Receives a StringPair of the size text and the balance text at the end of each
     * updateBalanceDisplay run, always from inside the runOnUiThread lambda.
     */
    private BalanceViewModel balanceModel;
    /**
     * Public so that helper classes can reach the views. It is inflated in onCreate before
     * setContentView, and every view access in this class goes through it.
     */
    public MainNavigationBinding binding;

    private HomePagerAdapter pagerAdapter;
    /**
     * Receives OnboardingFlags from applyConsentFromPrefs, and only after syncAccountState has run
     * there.
     */
    private ConsentViewModel consentModel;
    /**
     * Set in onCreate only, from a boolean launch extra; false when the intent or the extra is
     * missing. onStatusResult starts SetupFlow only while it is true.
     */
    private boolean consentPending = false;
    /**
     * Created only when onCreate receives a saved-state bundle, so it stays null on a fresh start.
     */
    private zerr.comp log;
    /**
     * Assigned from PrefsFactory in onCreate, after the saved-state block and before any method
     * here reads it. Every key read or written in this class uses this single store.
     */
    SharedPreferences prefs;
    public Timer timer = new Timer();
    /**
     * Last stored balance, rounded to two decimals by updateBalanceDisplay before any text is
     * built from it.
     */
    float balance = 0.0f;
    /**
     * Stored byte count, which updateBalanceDisplay scales by 1024 per step into a number plus a
     * suffix.
     */
    Long usedBytes = 0L;
    /**
     * Set from a boolean launch extra in onCreate and cleared by the first onResume that does not
     * recheck consent. This keeps the resume that directly follows a launch-triggered showConsent
     * from rechecking consent too early.
     */
    boolean launchedFromIntent;
    /**
     * Counts back presses absorbed by onBackPressed. The first one shows a toast; once the count
     * is 1 or more, presses go to the default handling.
     */
    protected int backPressCount = 0;
    /**
     * When true, onBackPressed skips the press-again toast and hands the press to the default
     * handling at once.
     */
    public boolean subScreenOpen = false;

    static {
        INITIAL_STATE = 0;
    }

    /**
     * Maps bottom-navigation items to pager pages: home is page 0, stats is page 1 and profile is
     * page 2. Returning false for any other id tells the navigation view not to mark that item as
     * selected.
     */
    public static boolean handleNavItem(HomeActivity activity, MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.home) {
            activity.binding.pager.setCurrentItem(0);
            return true;
        }
        if (id == R.id.stats) {
            activity.binding.pager.setCurrentItem(1);
            return true;
        }
        if (id != R.id.profile) {
            return false;
        }
        activity.binding.pager.setCurrentItem(2);
        return true;
    }

    /**
     * Redraws the header from preferences, then posts a fresh RefreshEvent to stateModel.
     * Integer.parseInt("0") is 0, so each `!= 0` test on it takes its else branch. That path sets
     * keyIndex to 94 − 66 = 28 for the first key and keyIndex2 to 531 for the second. It also
     * leaves stage at 9, so the value posted is always the new RefreshEvent, never the null
     * fallback.
     */
    public static void refreshHeader(HomeActivity activity) {
        activity.setupHeader();
        int check = Integer.parseInt("0");
        RefreshEvent none = null;
        SharedPreferences preferences;
        int keyIndex;
        if (check != 0) {
            preferences = null;
            keyIndex = 0;
        } else {
            preferences = activity.prefs;
            keyIndex = 94;
        }
        keyIndex -= 66;
        // Each key comes from the string helper, which gets an index and a second argument; the
        // seed test only decides which second argument is passed.
        int seed = WindowInsetsControllerCompat$1.substring();
        String key = WindowInsetsControllerCompat$1.substring(keyIndex,
                seed * 4 % seed == 0 ? "" : ForwardingListener$1.indexOf("", 99));
        int check2 = Integer.parseInt("0");
        int stage = 9;
        int factor = 3;
        String next;
        int flow;
        if (check2 != 0) {
            next = "0";
            flow = 9;
        } else {
            preferences.getString(key, "");
            next = "0";
            flow = 3;
        }
        SharedPreferences preferences2;
        int flow2;
        if (flow != 0) {
            preferences2 = activity.prefs;
            flow2 = 0;
            next = "0";
        } else {
            flow2 = flow + 15;
            preferences2 = null;
        }
        int check3 = Integer.parseInt(next);
        int seed2 = 1;
        int keyIndex2;
        if (check3 != 0) {
            flow2 += 7;
            keyIndex2 = 1;
        } else {
            flow2 += 15;
            keyIndex2 = 531;
        }
        int divisor;
        if (flow2 != 0) {
            seed2 = WindowInsetsControllerCompat$1.substring();
            divisor = seed2;
        } else {
            divisor = 1;
            factor = 1;
        }
        String key2 = WindowInsetsControllerCompat$1.substring(keyIndex2,
                seed2 * factor % divisor != 0
                ? WindowInsetsControllerCompat$1.substring(29, "") : "");
        if (Integer.parseInt("0") != 0) {
            stage = 13;
        } else {
            preferences2.getString(key2, "");
        }
        RefreshEvent tip = stage != 0 ? new RefreshEvent() : none;
        activity.stateModel.post(tip);
    }

    /**
     * Moves the pager to page 1 and marks the stats item selected, so the pager and the bottom
     * navigation agree. Page 1 is the same page handleNavItem uses for stats.
     */
    public static void selectEarnTab(HomeActivity activity) {
        MainNavigationBinding current = activity.binding;
        int flow;
        if (Integer.parseInt("0") != 0) {
            flow = 12;
        } else {
            current.pager.setCurrentItem(1);
            flow = 7;
        }
        (flow != 0 ? activity.binding.bottomNavigation : null).setSelectedItemId(R.id.stats);
    }

    /**
     * Builds OnboardingFlags with enabled taken from a boolean preference, false when the key is
     * missing. It then runs syncAccountState, which may open UpdateDialog, and only after that
     * hands the flags to consentModel.
     */
    public static void applyConsentFromPrefs(HomeActivity activity) {
        ConsentViewModel vm = activity.consentModel;
        OnboardingFlags event = new OnboardingFlags();
        SharedPreferences preferences = activity.prefs;
        int seed = WindowInsetsControllerCompat$1.substring();
        event.enabled = preferences.getBoolean(WindowInsetsControllerCompat$1.substring(81,
                seed * 2 % seed != 0
                ? WindowInsetsControllerCompat$1.substring(97, "") : ""),
                false);
        activity.syncAccountState();
        vm.setState(event);
    }

    /**
     * Recomputes the balance texts, then queues HomeActionRunnable in mode 2 on the UI thread.
     * runOnUiThread runs at once when called on the UI thread and otherwise posts in order. Either
     * way, the view update queued inside updateBalanceDisplay runs before this runnable.
     */
    public static void refreshBalance(HomeActivity activity) {
        activity.updateBalanceDisplay();
        activity.runOnUiThread(new HomeActionRunnable(activity, 2));
    }

    /**
     * Acts only when consent is true, the launch intent asked for consent (consentPending) and
     * BrightApi.getChoice returns 1. Any other combination returns without doing anything.
     */
    public static void onStatusResult(HomeActivity activity, boolean consent) {
        if (consent) {
            if (activity.consentPending && BrightApi.getChoice(activity) == 1) {
                SetupFlow.start(activity);
            }
        }
    }

    /**
     * Wraps next in a ScheduledRunnable bound to this activity and hands it to
     * RewardsHelper.postRemoteCallback. onCreate uses the same path to schedule HomeActionRunnable
     * in mode 1.
     */
    public static void requestAction(HomeActivity activity, Runnable next) {
        RewardsHelper.postRemoteCallback(activity, new ScheduledRunnable(activity, next));
    }

    /**
     * Same steps and order as refreshBalance, with package access instead of public.
     */
    static void refreshDisplay(HomeActivity activity) {
        activity.updateBalanceDisplay();
        activity.runOnUiThread(new HomeActionRunnable(activity, 2));
    }

    /**
     * Reads a boolean preference, false when missing, and sends it through
     * RewardsHelper.postRemote inside a HomeStateHolder bound to this activity. onCreate calls it
     * once on each creation. onResume calls it again only after showConsent has set
     * Earnapp.returningFromBrowser.
     */
    private void checkConsentState() {
        SharedPreferences preferences = this.prefs;
        int check = Integer.parseInt("0");
        boolean fallback = true;
        int flow;
        int keyIndex;
        if (check != 0) {
            flow = 14;
            keyIndex = 1;
        } else {
            flow = 3;
            keyIndex = 6;
        }
        int seed;
        int divisor;
        int factor;
        if (flow != 0) {
            seed = WindowInsetsControllerCompat$1.substring();
            divisor = seed;
            factor = 5;
        } else {
            seed = 1;
            divisor = 1;
            factor = 1;
        }
        String key = WindowInsetsControllerCompat$1.substring(keyIndex,
                seed * factor % divisor != 0 ? WindowInsetsControllerCompat$1.substring(80, "") : "");
        // The parse test is true here, so the value that reaches HomeStateHolder is the one read
        // from preferences.
        boolean signedIn = Integer.parseInt("0") == 0 ? preferences.getBoolean(key, false) : fallback;
        RewardsHelper.postRemote(this, new HomeStateHolder(this, signedIn));
    }

    /**
     * Starts an activity for an intent whose action string comes from the string helper and whose
     * data is the parsed URL. Callers pass resource strings; showConsent formats its template
     * first.
     */
    private void openUrl(@NonNull String url) {
        int seed;
        startActivity(new Intent(WindowInsetsControllerCompat$1.substring(4,
                (seed = WindowInsetsControllerCompat$1.substring()) * 5 % seed != 0
                ? WindowInsetsControllerCompat$1.substring(43, "") : ""),
                Uri.parse(url)));
    }

    /**
     * Reads the stored byte count and balance, turns them into a balance text and a size text,
     * then switches to the UI thread to show and save them. All reading and formatting happens on
     * the calling thread. Only the closing lambda touches views, because Android views may only be
     * changed on the UI thread.
     */
    private void updateBalanceDisplay() {
        SharedPreferences preferences;
        int seed;
        int divisor;
        if (Integer.parseInt("0") != 0) {
            preferences = null;
            seed = 1;
            divisor = 1;
        } else {
            preferences = this.prefs;
            seed = ForwardingListener$1.indexOf();
            divisor = seed;
        }
        String key;
        if (seed * 2 % divisor != 0) {
            key = WindowInsetsControllerCompat$1.substring(56, "");
        } else {
            key = "";
        }
        String usedBytesKey = Integer.parseInt("0") == 0 ? ForwardingListener$1.indexOf(key, 9) : key;
        long zero = 0L;
        // A missing key reads as 0, so on a first run a zero byte count and a zero balance go
        // through the formatting below.
        Long storedBytes = preferences.getLong(usedBytesKey, 0L);
        int flow;
        if (Integer.parseInt("0") != 0) {
            flow = 12;
        } else {
            // usedBytes is updated before the balance is read, so both fields hold stored values
            // by the time the texts are built.
            this.usedBytes = storedBytes;
            flow = 6;
        }
        SharedPreferences preferences2;
        int seed2;
        if (flow != 0) {
            preferences2 = this.prefs;
            seed2 = ForwardingListener$1.indexOf();
        } else {
            preferences2 = null;
            seed2 = 1;
        }
        String balanceKey;
        if (seed2 * 5 % seed2 == 0) {
            balanceKey = "";
        } else {
            balanceKey = ForwardingListener$1.indexOf("", 115);
        }
        int check = Integer.parseInt("0");
        String empty = "0";
        String next;
        int flow2;
        if (check != 0) {
            next = "0";
            flow2 = 8;
        } else {
            balanceKey = ForwardingListener$1.indexOf(balanceKey, 247);
            next = "0";
            flow2 = 3;
        }
        double amount;
        if (flow2 != 0) {
            // getFloat returns a float that widens to double here; a missing key gives 0.
            amount = preferences2.getFloat(balanceKey, 0.0F);
            next = "0";
        } else {
            amount = 1.0;
        }
        int check2 = Integer.parseInt(next);
        float hundred = 100.0F;
        if (check2 == 0) {
            int flow3;
            if (Integer.parseInt("0") != 0) {
                flow3 = 12;
            } else {
                // Rounds to cents. A stored 3.456 becomes 345.6, Math.round gives 346, and
                // dividing by 100 stores 3.46 in balance. Math.round(double) returns a long, so
                // the division by 100.0F yields a float.
                amount *= 100.0;
                flow3 = 10;
            }
            this.balance = (flow3 != 0 ? Math.round(amount) : zero) / 100.0F;
        }
        float current = this.balance;
        float scale = 1.0F;
        String balanceText;
        // Three tiers, tested strictly. Above 999 the text is fixed by the helper and contains no
        // number. Above 99 only whole units are passed. Otherwise the float itself is passed.
        // Exactly 999 and 99 fall into the lower tier.
        if (current > 999.0F) {
            int seed3 = ForwardingListener$1.indexOf();
            balanceText = ForwardingListener$1.indexOf(seed3 * 4 % seed3 != 0
                    ? WindowInsetsControllerCompat$1.substring(56, "") : "", 53);
        } else if (current > 99.0F) {
            Locale locale = Locale.ENGLISH;
            int seed3 = ForwardingListener$1.indexOf();
            String format;
            if (seed3 * 3 % seed3 != 0) {
                format = WindowInsetsControllerCompat$1.substring(28, "");
            } else {
                format = "";
            }
            int flow3;
            if (Integer.parseInt("0") != 0) {
                empty = "0";
                flow3 = 7;
            } else {
                format = ForwardingListener$1.indexOf(format, 33);
                flow3 = 4;
            }
            Object[] args;
            Object[] argsRef;
            int flow4;
            if (flow3 != 0) {
                args = new Object[1];
                empty = "0";
                argsRef = args;
                flow4 = 0;
            } else {
                flow4 = flow3 + 12;
                args = null;
                argsRef = null;
            }
            float value;
            int index;
            if (Integer.parseInt(empty) != 0) {
                flow4 += 10;
                value = 1.0F;
                index = 1;
            } else {
                value = this.balance;
                flow4 += 2;
                index = 0;
            }
            // flow4 ends at 2 on this path, so the argument is the floored balance as an int:
            // 150.75 is passed as 150.
            argsRef[index] = flow4 != 0 ? (int) Math.floor(value) : 1;
            // Formatting with Locale.ENGLISH keeps digits and separators the same whatever the
            // device locale is.
            balanceText = String.format(locale, format, args);
        } else {
            Locale locale = Locale.ENGLISH;
            int seed3 = ForwardingListener$1.indexOf();
            String format;
            if (seed3 * 4 % seed3 == 0) {
                format = "";
            } else {
                format = ForwardingListener$1.indexOf("", 13);
            }
            int flow3;
            if (Integer.parseInt("0") != 0) {
                empty = "0";
                flow3 = 11;
            } else {
                format = ForwardingListener$1.indexOf(format, 357);
                flow3 = 15;
            }
            Object[] args;
            Object[] argsRef;
            if (flow3 != 0) {
                args = new Object[1];
                empty = "0";
                argsRef = args;
            } else {
                args = null;
                argsRef = null;
            }
            float value;
            int index;
            if (Integer.parseInt(empty) != 0) {
                value = 1.0F;
                index = 1;
            } else {
                value = this.balance;
                index = 0;
            }
            // In this tier the float is passed unchanged, for example 12.5, so the format string
            // decides how many decimals appear.
            args[index] = value;
            balanceText = String.format(locale, format, argsRef);
        }
        String sizeText;
        if (Integer.parseInt("0") == 0) {
            long bytes = this.usedBytes;
            int check3 = Integer.parseInt("0");
            String empty2 = "0";
            float size;
            int unitCount;
            int flow3;
            String next2;
            if (check3 != 0) {
                next2 = "0";
                size = 1.0F;
                unitCount = 0;
                flow3 = 7;
            } else {
                // The long byte count widens to float here, which keeps about seven significant
                // digits.
                size = bytes;
                next2 = "0";
                unitCount = 6;
                flow3 = 4;
            }
            String[] units;
            String[] unitsRef;
            int flow4;
            if (flow3 != 0) {
                // Six suffixes, one per division step. Index 0 is set directly; indexes 1 to 5 are
                // filled in turn below, each from the string helper.
                units = new String[unitCount];
                next2 = "0";
                unitsRef = units;
                flow4 = 0;
            } else {
                units = null;
                flow4 = flow3 + 11;
                unitsRef = null;
            }
            if (Integer.parseInt(next2) != 0) {
                flow4 += 10;
            } else {
                units[0] = "";
                flow4 += 4;
            }
            int seed3;
            String[] target;
            if (flow4 != 0) {
                seed3 = ForwardingListener$1.indexOf();
                target = unitsRef;
            } else {
                seed3 = 1;
                target = null;
            }
            String unit;
            if (seed3 * 4 % seed3 == 0) {
                unit = "";
            } else {
                unit = ForwardingListener$1.indexOf("", 61);
            }
            String next3;
            int flow5;
            if (Integer.parseInt("0") != 0) {
                next3 = "0";
                flow5 = 7;
            } else {
                unit = ForwardingListener$1.indexOf(unit, 3);
                next3 = "0";
                flow5 = 9;
            }
            int position;
            if (flow5 != 0) {
                // position advances 2, 3, 4 and 5 as each following block stores its suffix, so
                // the array is filled in order with no gaps.
                target[1] = unit;
                next3 = "0";
                target = unitsRef;
                position = 2;
            } else {
                position = 1;
            }
            int seed4;
            int divisor4;
            int factor4;
            if (Integer.parseInt(next3) != 0) {
                seed4 = 1;
                divisor4 = 1;
                factor4 = 1;
            } else {
                seed4 = ForwardingListener$1.indexOf();
                divisor4 = seed4;
                factor4 = 3;
            }
            String unit2;
            if (seed4 * factor4 % divisor4 == 0) {
                unit2 = "";
            } else {
                unit2 = ForwardingListener$1.indexOf("", 1);
            }
            String next4;
            int flow6;
            if (Integer.parseInt("0") != 0) {
                next4 = "0";
                flow6 = 8;
            } else {
                unit2 = ForwardingListener$1.indexOf(unit2, 169);
                next4 = "0";
                flow6 = 4;
            }
            if (flow6 != 0) {
                target[position] = unit2;
                next4 = "0";
                target = unitsRef;
                position = 3;
            }
            int seed5;
            int divisor5;
            int factor5;
            if (Integer.parseInt(next4) != 0) {
                seed5 = 1;
                divisor5 = 1;
                factor5 = 1;
            } else {
                seed5 = ForwardingListener$1.indexOf();
                divisor5 = seed5;
                factor5 = 2;
            }
            String unit3;
            if (seed5 * factor5 % divisor5 == 0) {
                unit3 = "";
            } else {
                unit3 = WindowInsetsControllerCompat$1.substring(116, "");
            }
            String next5;
            int flow7;
            if (Integer.parseInt("0") != 0) {
                next5 = "0";
                flow7 = 15;
            } else {
                unit3 = ForwardingListener$1.indexOf(unit3, 1813);
                next5 = "0";
                flow7 = 9;
            }
            if (flow7 != 0) {
                target[position] = unit3;
                next5 = "0";
                target = unitsRef;
                position = 4;
            }
            int seed6;
            int divisor6;
            int factor6;
            if (Integer.parseInt(next5) != 0) {
                seed6 = 1;
                divisor6 = 1;
                factor6 = 1;
            } else {
                seed6 = ForwardingListener$1.indexOf();
                divisor6 = seed6;
                factor6 = 2;
            }
            String unit4;
            if (seed6 * factor6 % divisor6 == 0) {
                unit4 = "";
            } else {
                unit4 = WindowInsetsControllerCompat$1.substring(16, "");
            }
            String next6;
            int flow8;
            if (Integer.parseInt("0") != 0) {
                next6 = "0";
                flow8 = 4;
            } else {
                unit4 = ForwardingListener$1.indexOf(unit4, 109);
                next6 = "0";
                flow8 = 5;
            }
            if (flow8 != 0) {
                target[position] = unit4;
                next6 = "0";
                target = unitsRef;
                position = 5;
            }
            int seed7;
            int divisor7;
            int factor7;
            if (Integer.parseInt(next6) != 0) {
                seed7 = 1;
                divisor7 = 1;
                factor7 = 1;
            } else {
                seed7 = ForwardingListener$1.indexOf();
                divisor7 = seed7;
                factor7 = 2;
            }
            String unit5;
            if (seed7 * factor7 % divisor7 == 0) {
                unit5 = "";
            } else {
                unit5 = ForwardingListener$1.indexOf("", 107);
            }
            // The last suffix goes into index 5, which completes the array before the loop reads
            // it.
            target[position] = Integer.parseInt("0") == 0 ? ForwardingListener$1.indexOf(unit5, 759) : unit5;
            // pick the first suffix for which the value, divided by 1024 per step, is below 1000
            int length = unitsRef.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    // Reached only when the value is still 1000 or more after five divisions by
                    // 1024, that is at least about 1.13e18 bytes. A fixed helper string then
                    // replaces the number.
                    int seedEnd = ForwardingListener$1.indexOf();
                    sizeText = ForwardingListener$1.indexOf(seedEnd * 5 % seedEnd == 0 ? ""
                            : WindowInsetsControllerCompat$1.substring(92, ""), 167);
                    break;
                }
                String suffix = unitsRef[index];
                // The first step whose value is below 1000 picks the current suffix. For example,
                // 1000 bytes is not below 1000, so it moves on and becomes 0.9766 at step 1.
                if (size < 1000.0F) {
                    double exact = size;
                    double floor = Math.floor(exact);
                    // Two decimals are used only for nonzero values up to 10 that are either below
                    // 1 or have a fractional part of at least 0.01. Zero, near-whole values such
                    // as 2.004 and anything above 10 take the floored-integer path instead.
                    // Example: 5,000,000 bytes gives 4882.8 after one division and 4.768 after
                    // two, which lands here.
                    if (size != 0.0F && !(size > 10.0F) && (!(size >= 1.0F) || !(exact - floor < 0.01))) {
                        int hundredths;
                        int flowScale;
                        if (Integer.parseInt("0") != 0) {
                            empty2 = "0";
                            hundredths = 1;
                            flowScale = 12;
                        } else {
                            // Truncates rather than rounds to hundredths: 4.768 gives 476, and
                            // 0.9766 gives 97.
                            hundredths = (int) (size * 100.0F);
                            flowScale = 14;
                        }
                        float scaled;
                        if (flowScale != 0) {
                            scaled = hundredths;
                            empty2 = "0";
                            flowScale = 0;
                        } else {
                            flowScale += 4;
                            scaled = 1.0F;
                            hundred = 1.0F;
                        }
                        Locale locale;
                        int factorF;
                        if (Integer.parseInt(empty2) != 0) {
                            flowScale += 11;
                            locale = null;
                            factorF = 3;
                        } else {
                            // scale is the truncated hundredths divided by 100, for example 476 /
                            // 100 = 4.76.
                            scale = scaled / hundred;
                            locale = Locale.ENGLISH;
                            factorF = 3;
                            flowScale += 3;
                        }
                        int seedF;
                        int divisorF;
                        if (flowScale != 0) {
                            seedF = ForwardingListener$1.indexOf();
                            divisorF = seedF;
                        } else {
                            seedF = 1;
                            divisorF = 1;
                            factorF = 1;
                        }
                        String format;
                        if (seedF * factorF % divisorF != 0) {
                            format = WindowInsetsControllerCompat$1.substring(37, "");
                        } else {
                            format = "";
                        }
                        if (Integer.parseInt("0") == 0) {
                            format = ForwardingListener$1.indexOf(format, 5);
                        }
                        // Two format arguments: the scaled value first, then the suffix for the
                        // step where the loop stopped, which is index 2 in the 5,000,000-byte
                        // example.
                        Object[] args = new Object[2];
                        Float boxed;
                        int first;
                        int flowArgs;
                        if (Integer.parseInt("0") != 0) {
                            boxed = null;
                            first = 1;
                            flowArgs = 8;
                        } else {
                            boxed = scale;
                            first = 0;
                            flowArgs = 4;
                        }
                        int second;
                        if (flowArgs != 0) {
                            args[first] = boxed;
                            second = 1;
                        } else {
                            second = 0;
                        }
                        args[second] = suffix;
                        sizeText = String.format(locale, format, args);
                        break;
                    }
                    StringBuilder builder = new StringBuilder();
                    if (Integer.parseInt("0") == 0) {
                        // The cast drops the fraction. For example, 2048 bytes gives exactly 2.0
                        // at step 1 and 512000 bytes gives 500.0, printed as 2 and 500, each
                        // followed by the step-1 suffix.
                        builder.append((int) floor);
                    }
                    sizeText = builder.append(suffix).toString();
                    break;
                }
                // Each unmatched step divides by 1024 before the next suffix is tried.
                size /= 1024.0F;
                index++;
            }
        } else {
            sizeText = null;
        }
        // On the UI thread, shows the balance in titleText, saves the size text and the balance
        // text to preferences, and publishes both to balanceModel, in that order. balanceText and
        // sizeText are each assigned exactly once on every path, which lets the lambda capture
        // them.
        runOnUiThread(() -> {
            MainNavigationBinding currentBinding = binding;
            int test = Integer.parseInt("0");
            int multiplier = 3;
            int phase = 11;
            int phase2 = 0;
            SharedPreferences.Editor editor = null;
            TextView balanceView;
            int base;
            int delta;
            int phase0;
            if (test != 0) {
                balanceView = null;
                base = 0;
                delta = 0;
                phase0 = 11;
            } else {
                balanceView = currentBinding.titleText;
                base = 58;
                delta = -33;
                phase0 = 3;
            }
            int uiSeed = 1;
            int keyIndex;
            int formatSeed;
            int formatDivisor;
            if (phase0 != 0) {
                // 58 − (−33) = 91 is the index passed to the string helper for the title format.
                keyIndex = base - delta;
                formatSeed = WindowInsetsControllerCompat$1.substring();
                formatDivisor = formatSeed;
            } else {
                keyIndex = 1;
                formatSeed = 1;
                formatDivisor = 1;
            }
            String formatText = WindowInsetsControllerCompat$1.substring(keyIndex,
                    formatSeed * 4 % formatDivisor == 0 ? ""
                    : WindowInsetsControllerCompat$1.substring(65, ""));
            int test2 = Integer.parseInt("0");
            String blank = "0";
            String pending;
            Object[] formatArgs;
            if (test2 != 0) {
                pending = "0";
                formatArgs = null;
            } else {
                formatArgs = new Object[1];
                pending = "0";
                phase = 15;
            }
            if (phase != 0) {
                formatArgs[0] = balanceText;
                pending = "0";
                phase = 0;
            } else {
                phase += 6;
            }
            int test3 = Integer.parseInt(pending);
            int multiplier2 = 5;
            int phase3;
            HomeActivity owner;
            if (test3 != 0) {
                phase3 = phase + 5;
                owner = null;
            } else {
                // titleText shows the balance text through that format, without an explicit
                // locale.
                balanceView.setText(String.format(formatText, formatArgs));
                phase3 = phase + 3;
                owner = this;
                pending = "0";
            }
            SharedPreferences.Editor sizeEditor;
            int base2;
            if (phase3 != 0) {
                // Saved with apply(), which updates the in-memory preferences at once and writes
                // to disk in the background, so the UI thread does not wait.
                sizeEditor = owner.prefs.edit();
                base2 = 61;
                pending = "0";
            } else {
                sizeEditor = null;
                base2 = 0;
            }
            int keyIndex2;
            int keySeed;
            if (Integer.parseInt(pending) != 0) {
                keyIndex2 = 1;
                keySeed = 1;
            } else {
                // 61 × 21 = 1281 is the helper index for the key that holds the size text.
                keyIndex2 = base2 * 21;
                keySeed = WindowInsetsControllerCompat$1.substring();
            }
            String sizeKey = WindowInsetsControllerCompat$1.substring(keyIndex2,
                    keySeed * 5 % keySeed == 0 ? ""
                    : ForwardingListener$1.indexOf("", 111));
            if (Integer.parseInt("0") != 0) {
                blank = "0";
                multiplier = 5;
            } else {
                sizeEditor.putString(sizeKey, sizeText).apply();
            }
            if (multiplier != 0) {
                editor = prefs.edit();
                blank = "0";
            } else {
                phase2 = multiplier + 12;
            }
            int keyIndex3;
            if (Integer.parseInt(blank) != 0) {
                phase2 += 13;
                keyIndex3 = 1;
            } else {
                phase2 += 9;
                keyIndex3 = 36;
            }
            int keyDivisor;
            if (phase2 != 0) {
                uiSeed = WindowInsetsControllerCompat$1.substring();
                keyDivisor = uiSeed;
            } else {
                keyDivisor = 1;
                multiplier2 = 1;
            }
            String balanceTextKey = WindowInsetsControllerCompat$1.substring(keyIndex3,
                    uiSeed * multiplier2 % keyDivisor != 0 ? ForwardingListener$1.indexOf("", 41) : "");
            if (Integer.parseInt("0") == 0) {
                // The balance text is saved the same way, under the key built from index 36.
                editor.putString(balanceTextKey, balanceText).apply();
            }
            // The size text comes first in the pair and the balance text second. Observers get
            // them only after both preference writes have been applied in memory.
            balanceModel.setBalance(new StringPair(sizeText, balanceText));
        });
    }

    /**
     * Shows one of two view groups depending on a boolean preference, fills the header texts and
     * makes the footer's HTML links tappable. When the flag is true, firstGroup is shown,
     * secondGroup is hidden and subtitleText gets the first letter of a stored name. When it is
     * false, the groups swap and leftButton and centerButton get click listeners.
     */
    private void setupHeader() {
        SharedPreferences preferences = this.prefs;
        String empty = "0";
        int check = Integer.parseInt("0");
        int flow = 6;
        int flow1;
        int keyIndex;
        if (check != 0) {
            flow1 = 6;
            keyIndex = 1;
        } else {
            flow1 = 15;
            keyIndex = 4;
        }
        int seed;
        int divisor;
        int factor;
        if (flow1 != 0) {
            seed = WindowInsetsControllerCompat$1.substring();
            divisor = seed;
            factor = 3;
        } else {
            seed = 1;
            divisor = 1;
            factor = 1;
        }
        // A missing flag reads as false, which takes the second layout branch.
        boolean signedIn = preferences.getBoolean(WindowInsetsControllerCompat$1.substring(keyIndex,
                seed * factor % divisor != 0
                ? WindowInsetsControllerCompat$1.substring(48, "")
                : ""), false);
        String empty2 = "0";
        MainNavigationBinding footerBinding = null;
        if (signedIn) {
            MainNavigationBinding current = this.binding;
            int flow2;
            String next;
            if (Integer.parseInt("0") != 0) {
                next = "0";
                flow2 = 5;
            } else {
                // INVISIBLE hides a group's views but keeps their space in the layout, unlike
                // GONE, so the header does not shift when the groups swap.
                current.firstGroup.setVisibility(View.VISIBLE);
                next = "0";
                flow2 = 11;
            }
            Group group;
            int flow3;
            if (flow2 != 0) {
                group = this.binding.secondGroup;
                next = "0";
                flow3 = 0;
            } else {
                flow3 = flow2 + 11;
                group = null;
            }
            int flow4;
            HomeActivity activity;
            if (Integer.parseInt(next) != 0) {
                flow4 = flow3 + 14;
                activity = null;
            } else {
                group.setVisibility(View.INVISIBLE);
                flow4 = flow3 + 5;
                activity = this;
                next = "0";
            }
            SharedPreferences preferences2;
            int base;
            int multiplier;
            if (flow4 != 0) {
                preferences2 = activity.prefs;
                base = 45;
                next = "0";
                multiplier = 25;
            } else {
                preferences2 = null;
                base = 0;
                multiplier = 0;
            }
            int seed2;
            int keyIndex2;
            if (Integer.parseInt(next) != 0) {
                seed2 = 1;
                keyIndex2 = 1;
            } else {
                // 45 × 25 = 1125 is the helper index for the key that holds the name.
                keyIndex2 = multiplier * base;
                seed2 = WindowInsetsControllerCompat$1.substring();
            }
            String nameKey = WindowInsetsControllerCompat$1.substring(keyIndex2,
                    seed2 * 4 % seed2 == 0 ? "" : ForwardingListener$1.indexOf("", 3));
            String name;
            if (Integer.parseInt("0") != 0) {
                name = null;
            } else {
                name = preferences2.getString(nameKey, "");
            }
            // A missing name reads as an empty string and leaves subtitleText untouched. Otherwise
            // only its first character is shown, upper-cased.
            if (name.length() > 0) {
                this.binding.subtitleText.setText(name.substring(0, 1).toUpperCase());
            }
        } else {
            MainNavigationBinding current = this.binding;
            String next;
            if (Integer.parseInt("0") != 0) {
                next = "0";
            } else {
                current.firstGroup.setVisibility(View.INVISIBLE);
                next = "0";
                flow = 5;
            }
            Group group;
            int flow2;
            if (flow != 0) {
                group = this.binding.secondGroup;
                next = "0";
                flow2 = 0;
            } else {
                flow2 = flow + 5;
                group = null;
            }
            int flow3;
            HomeActivity activity;
            if (Integer.parseInt(next) != 0) {
                flow3 = flow2 + 14;
                activity = null;
            } else {
                group.setVisibility(View.VISIBLE);
                flow3 = flow2 + 15;
                activity = this;
                next = "0";
            }
            HomeActivity listenerOwner;
            View signInButton;
            if (flow3 != 0) {
                signInButton = activity.binding.leftButton;
                listenerOwner = this;
                next = "0";
            } else {
                signInButton = null;
                listenerOwner = null;
            }
            HomeActivity activity2;
            if (Integer.parseInt(next) != 0) {
                activity2 = null;
            } else {
                // leftButton gets HomeClickDispatcher mode 2 and centerButton gets
                // HomeTabClickDispatcher mode 1. rightButton, firstButton and floatingButton are
                // wired in onCreate instead, so they get listeners on every creation whatever the
                // flag is.
                signInButton.setOnClickListener(new HomeClickDispatcher(listenerOwner, 2));
                activity2 = this;
            }
            activity2.binding.centerButton.setOnClickListener(new HomeTabClickDispatcher(this, 1));
        }
        MainNavigationBinding current = this.binding;
        TextView view;
        int base;
        int flow2;
        int offset;
        if (Integer.parseInt("0") != 0) {
            view = null;
            base = 0;
            flow2 = 13;
            offset = 0;
        } else {
            view = current.titleText;
            base = 40;
            flow2 = 14;
            offset = 12;
        }
        int keyIndex2;
        int seed2;
        int divisor2;
        if (flow2 != 0) {
            // 12 − 40 = −28 is the helper index for the title format. The title then shows a
            // balance text read back from preferences.
            keyIndex2 = offset - base;
            seed2 = WindowInsetsControllerCompat$1.substring();
            divisor2 = seed2;
        } else {
            seed2 = 1;
            divisor2 = 1;
            keyIndex2 = 1;
        }
        String format = WindowInsetsControllerCompat$1.substring(keyIndex2,
                seed2 * 5 % divisor2 != 0
                ? WindowInsetsControllerCompat$1.substring(124, "") : "");
        Object[] args;
        if (Integer.parseInt("0") != 0) {
            args = null;
        } else {
            args = new Object[1];
        }
        SharedPreferences preferences3 = this.prefs;
        int keyIndex3;
        int flow3;
        if (Integer.parseInt("0") != 0) {
            keyIndex3 = 1;
            flow3 = 14;
        } else {
            keyIndex3 = 99;
            flow3 = 12;
        }
        int seed3;
        int divisor3;
        int factor3;
        if (flow3 != 0) {
            seed3 = WindowInsetsControllerCompat$1.substring();
            divisor3 = seed3;
            factor3 = 2;
        } else {
            factor3 = 1;
            seed3 = 1;
            divisor3 = 1;
        }
        String balanceKey = WindowInsetsControllerCompat$1.substring(keyIndex3,
                seed3 * factor3 % divisor3 != 0 ? ForwardingListener$1.indexOf("", 100)
                : "");
        String next;
        String savedBalance;
        int flow4;
        if (Integer.parseInt("0") != 0) {
            next = "0";
            savedBalance = null;
            flow4 = 5;
        } else {
            // Empty when updateBalanceDisplay has not saved a balance text yet.
            savedBalance = preferences3.getString(balanceKey, "");
            next = "0";
            flow4 = 13;
        }
        int flow5;
        if (flow4 != 0) {
            args[0] = savedBalance;
            // String.format without a locale uses the device's default locale here, unlike the
            // Locale.ENGLISH formatting in updateBalanceDisplay.
            view.setText(String.format(format, args));
            next = "0";
            flow5 = 0;
        } else {
            flow5 = flow4 + 4;
        }
        int flow6;
        TextView footer;
        if (Integer.parseInt(next) != 0) {
            flow6 = flow5 + 14;
            empty2 = next;
            footer = null;
        } else {
            footer = this.binding.footerText;
            flow6 = flow5 + 12;
        }
        int textId;
        Context context;
        if (flow6 != 0) {
            textId = R.string.home_footer_html;
            context = this;
            flow6 = 0;
        } else {
            flow6 += 7;
            empty = empty2;
            context = null;
            textId = 1;
        }
        Spanned spanned;
        if (Integer.parseInt(empty) != 0) {
            flow6 += 8;
            spanned = null;
        } else {
            // FROM_HTML_MODE_LEGACY parses the home_footer_html resource into styled text that can
            // carry link spans.
            spanned = HtmlCompat.fromHtml(context.getString(textId), HtmlCompat.FROM_HTML_MODE_LEGACY);
            flow6 += 14;
        }
        if (flow6 != 0) {
            footer.setText(spanned);
            footerBinding = this.binding;
        }
        // Without LinkMovementMethod, link spans in the footer would be drawn but would not
        // respond to taps.
        footerBinding.footerText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Compares the current version string from the helper with a required version stored in
     * preferences. It opens UpdateDialog only when the current version is lower and a non-empty
     * update link is stored. The dialog mode is FORCED when a stored boolean is true and OPTIONAL
     * otherwise, and each call passes a new UpdateCallback.
     */
    final void syncAccountState() {
        SharedPreferences preferences = this.prefs;
        int check = Integer.parseInt("0");
        int seedAlt = 1;
        int seed;
        int divisor;
        int factor;
        if (check != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = ForwardingListener$1.indexOf();
            divisor = seed;
            factor = 2;
        }
        String key;
        if (seed * factor % divisor != 0) {
            key = WindowInsetsControllerCompat$1.substring(48, "");
        } else {
            key = "";
        }
        String next;
        int flow;
        if (Integer.parseInt("0") != 0) {
            next = "0";
            flow = 5;
        } else {
            key = ForwardingListener$1.indexOf(key, -17);
            flow = 7;
            next = "0";
        }
        SharedPreferences preferences2 = null;
        String requiredVersion;
        if (flow != 0) {
            // null when no required version is stored; that case is handled in the comparison
            // below.
            requiredVersion = preferences.getString(key, null);
            next = "0";
        } else {
            requiredVersion = null;
        }
        int seed2;
        int divisor2;
        if (Integer.parseInt(next) != 0) {
            seed2 = 1;
            divisor2 = 1;
        } else {
            seed2 = ForwardingListener$1.indexOf();
            divisor2 = seed2;
        }
        String currentVersion = ForwardingListener$1.indexOf(seed2 * 4 % divisor2 != 0
                ? ForwardingListener$1.indexOf("", 121) : "", 5);
        int comparison;
        // A null current version counts as lower (−1), and a missing required version counts as
        // higher (1). Only when both exist are they compared part by part.
        if (currentVersion == null) {
            comparison = -1;
        } else if (requiredVersion != null) {
            int seed3 = WindowInsetsControllerCompat$1.substring();
            // Both strings are split with a separator from the string helper. String.split treats
            // the separator as a regular expression.
            String[] currentParts = currentVersion.split(WindowInsetsControllerCompat$1.substring(-35,
                    seed3 * 4 % seed3 == 0 ? ""
                    : WindowInsetsControllerCompat$1.substring(81, "")));
            int seed4 = WindowInsetsControllerCompat$1.substring();
            String[] requiredParts = requiredVersion.split(WindowInsetsControllerCompat$1.substring(473,
                    seed4 * 3 % seed4 != 0 ? ForwardingListener$1.indexOf("", 119) : ""));
            int index;
            // Walks the parts the two versions share and stops at the first pair whose numbers
            // differ. A part that is not a number counts as 0, so a non-numeric part equals a 0
            // part.
            for (index = 0; index < currentParts.length && index < requiredParts.length; index++) {
                String currentPart = currentParts[index];
                int currentNumber = 0;
                try {
                    currentNumber = Integer.parseInt(currentPart);
                } catch (NumberFormatException e) {
                    // a non-numeric part counts as 0
                }
                String requiredPart = requiredParts[index];
                int requiredNumber = 0;
                try {
                    requiredNumber = Integer.parseInt(requiredPart);
                } catch (NumberFormatException e) {
                    // a non-numeric part counts as 0
                }
                if (currentNumber != requiredNumber) {
                    break;
                }
            }
            // No difference in the shared parts, or a first difference at index 3, counts as
            // equal. Parts [2,4,1] against [2,5,0] stop at index 1 and give 4 − 5 = −1. [1,2]
            // against [1,2,3] runs out at index 2 and gives 0. [1,2,3,4] against [1,2,3,5] stops
            // at index 3 and also gives 0.
            if (index == 3 || index >= currentParts.length || index >= requiredParts.length) {
                comparison = 0;
            } else {
                String currentPart = currentParts[index];
                int currentNumber = 0;
                try {
                    currentNumber = Integer.parseInt(currentPart);
                } catch (NumberFormatException e) {
                    // a non-numeric part counts as 0
                }
                String requiredPart = requiredParts[index];
                int requiredNumber = 0;
                try {
                    requiredNumber = Integer.parseInt(requiredPart);
                } catch (NumberFormatException e) {
                    // a non-numeric part counts as 0
                }
                // Only the sign of this difference is used below.
                comparison = currentNumber - requiredNumber;
            }
        } else {
            comparison = 1;
        }
        // Only a negative comparison marks the app as outdated, so equal or newer versions never
        // open the dialog.
        int outdated = comparison < 0 ? 1 : 0;
        SharedPreferences preferences3;
        int seed5;
        int divisor5;
        if (Integer.parseInt("0") != 0) {
            preferences3 = null;
            seed5 = 1;
            divisor5 = 1;
        } else {
            preferences3 = this.prefs;
            seed5 = ForwardingListener$1.indexOf();
            divisor5 = seed5;
        }
        String forceKey;
        if (seed5 * 5 % divisor5 != 0) {
            forceKey = WindowInsetsControllerCompat$1.substring(50,
                    "");
        } else {
            forceKey = "";
        }
        // A missing force flag reads as false, which gives the OPTIONAL mode.
        boolean forced = preferences3.getBoolean(Integer.parseInt("0") == 0 ? ForwardingListener$1.indexOf(forceKey, 49) : forceKey,
                false);
        if (Integer.parseInt("0") == 0) {
            preferences2 = this.prefs;
            seedAlt = ForwardingListener$1.indexOf();
        }
        String linkKey;
        if (seedAlt * 4 % seedAlt == 0) {
            linkKey = "";
        } else {
            linkKey = WindowInsetsControllerCompat$1.substring(101, "");
        }
        String updateLink = preferences2.getString(Integer.parseInt("0") == 0 ? ForwardingListener$1.indexOf(linkKey, 4) : linkKey,
                "");
        // Both conditions must hold: an outdated version with no stored link shows nothing.
        if (outdated != 0 && !updateLink.isEmpty()) {
            UpdateDialog.Mode mode = forced ? UpdateDialog.Mode.FORCED : UpdateDialog.Mode.OPTIONAL;
            UpdateDialog.show(this, new UpdateCallback(), mode, updateLink);
        }
    }

    /**
     * Sets Earnapp.returningFromBrowser before starting the URL intent, so a later onResume that
     * passes its launchedFromIntent check calls checkConsentState. The URL is the url_privacy_uuid
     * template formatted with QueryBuilder.lastQuery, which onCreate sets to the SDK UUID when it
     * runs its saved-state block.
     */
    @SuppressLint("ApplySharedPref")
    public final void showConsent() {
        int count = 1;
        Earnapp.returningFromBrowser = true;
        String empty = "0";
        int check = Integer.parseInt("0");
        Object[] args = null;
        int flow;
        String next;
        HomeActivity activity;
        HomeActivity target;
        int resId;
        if (check != 0) {
            flow = 14;
            next = "0";
            activity = null;
            target = null;
            resId = 1;
        } else {
            next = "0";
            activity = this;
            target = activity;
            flow = 4;
            resId = R.string.url_privacy_uuid;
        }
        String template;
        if (flow != 0) {
            template = activity.getString(resId);
        } else {
            template = null;
            empty = next;
            count = 0;
        }
        if (Integer.parseInt(empty) == 0) {
            args = new Object[count];
        }
        // count stays 1 on the taken path, so args has exactly one slot, for this value.
        args[0] = com.zenvetra.QueryBuilder.lastQuery;
        target.openUrl(String.format(template, args));
    }

    /**
     * Opens the url_terms resource as it stands, with no formatting.
     */
    public final void openDetails() {
        openUrl(getString(R.string.url_terms));
    }

    /**
     * With no sub screen open, the first back press is consumed and shows the press_back_again
     * toast. Any press after that, or any press while subScreenOpen is true, goes to the default
     * back handling.
     */
    @Override
    public final void onBackPressed() {
        if (!subScreenOpen) {
            if (this.backPressCount < 1) {
                this.backPressCount++;
                Toast.makeText(this, Integer.parseInt("0") != 0 ? null : getString(R.string.press_back_again), Toast.LENGTH_SHORT).show();
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * Order matters here. The binding must exist before setContentView, prefs must be set before
     * the consent checks and setupHeader, and the view models are obtained before the listeners
     * and runnables that reach them are registered.
     */
    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The force_portrait boolean resource decides whether orientation is locked to portrait.
        if (getResources().getBoolean(R.bool.force_portrait)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (Integer.parseInt("0") == 0) {
            // The parse test is true, so binding is always inflated before setContentView reads
            // its root.
            this.binding = MainNavigationBinding.inflate(getLayoutInflater());
        }
        setContentView(this.binding.getRoot());
        int factor = 2;
        // A non-null bundle means the activity is being recreated from saved state. Only then are
        // the SDKs set up here and the UUID logged.
        if (bundle != null) {
            Settings settings = new Settings(this);
            int check = Integer.parseInt("0");
            String empty = "0";
            String next;
            int flow;
            if (check != 0) {
                next = "0";
                settings = null;
                flow = 10;
            } else {
                // Consent skipping is set on these settings before BrightApi.init receives them.
                settings.setSkipConsent(true);
                next = "0";
                flow = 3;
            }
            int flow2;
            if (flow != 0) {
                BrightApi.init(this, settings);
                next = "0";
                flow2 = 0;
            } else {
                flow2 = flow + 13;
            }
            String uuid;
            if (Integer.parseInt(next) != 0) {
                flow2 += 9;
                uuid = null;
            } else {
                // The UUID is read after BrightApi.init. It is then handed to
                // QueryBuilder.lastQuery, ZenveTraApi.init and RewardsHelper.setBaseUrl, in that
                // order.
                uuid = BrightApi.getSdkUuid();
                com.zenvetra.QueryBuilder.lastQuery = uuid;
                flow2 += 6;
                next = "0";
            }
            if (flow2 != 0) {
                ZenveTraApi.init(this, uuid);
                next = "0";
                flow2 = 0;
            } else {
                flow2 += 15;
            }
            HomeActivity activity;
            if (Integer.parseInt(next) != 0) {
                flow2 += 15;
                activity = null;
            } else {
                RewardsHelper.setBaseUrl(uuid);
                flow2 += 2;
                activity = this;
            }
            int seed;
            int divisor;
            int multiplier;
            if (flow2 != 0) {
                seed = ForwardingListener$1.indexOf();
                divisor = seed;
                multiplier = 5;
            } else {
                seed = 1;
                divisor = 1;
                multiplier = 1;
            }
            String componentName;
            if (seed * multiplier % divisor != 0) {
                componentName = ForwardingListener$1.indexOf("", 117);
            } else {
                componentName = "";
            }
            int flow3;
            if (Integer.parseInt("0") != 0) {
                empty = "0";
                flow3 = 5;
            } else {
                componentName = ForwardingListener$1.indexOf(componentName, 975);
                flow3 = 13;
            }
            if (flow3 != 0) {
                // The logger component is named by the helper and used once below, to log a notice
                // whose single argument is the UUID.
                activity.log = AppLogger.newComponent(componentName);
                activity = this;
                empty = "0";
            }
            zerr.comp component;
            int seed2;
            int divisor2;
            if (Integer.parseInt(empty) != 0) {
                component = null;
                seed2 = 1;
                divisor2 = 1;
            } else {
                component = activity.log;
                seed2 = ForwardingListener$1.indexOf();
                divisor2 = seed2;
            }
            String message;
            if (seed2 * 3 % divisor2 != 0) {
                message = WindowInsetsControllerCompat$1.substring(5, "");
            } else {
                message = "";
            }
            int flow4;
            if (Integer.parseInt("0") != 0) {
                flow4 = 8;
            } else {
                message = ForwardingListener$1.indexOf(message, 225);
                flow4 = 11;
            }
            Object[] args;
            if (flow4 != 0) {
                args = new Object[1];
            } else {
                args = null;
            }
            args[0] = uuid;
            component.notice(message, args);
        }
        int check = Integer.parseInt("0");
        String empty = "0";
        int flow;
        String next;
        if (check != 0) {
            next = "0";
            flow = 11;
        } else {
            // prefs is assigned here, after the saved-state block, which does not read it.
            this.prefs = PrefsFactory.getPreferences(this);
            next = "0";
            flow = 13;
        }
        ViewModelProvider provider;
        int flow2;
        if (flow != 0) {
            // Each ViewModelProvider is scoped to this activity, so the three models outlive
            // configuration changes and any caller using the same owner gets the same instances.
            provider = new ViewModelProvider(this);
            next = "0";
            flow2 = 0;
        } else {
            flow2 = flow + 5;
            provider = null;
        }
        BalanceViewModel model;
        if (Integer.parseInt(next) != 0) {
            flow2 += 14;
            model = null;
        } else {
            model = provider.get(BalanceViewModel.class);
            flow2 += 7;
            next = "0";
        }
        int flow3;
        if (flow2 != 0) {
            balanceModel = model;
            next = "0";
            flow3 = 0;
        } else {
            flow3 = flow2 + 5;
        }
        ViewModelProvider provider2;
        if (Integer.parseInt(next) != 0) {
            flow3 += 7;
            provider2 = null;
        } else {
            provider2 = new ViewModelProvider(this);
            flow3 += 3;
            next = "0";
        }
        HomeViewModel model2;
        if (flow3 != 0) {
            model2 = provider2.get(HomeViewModel.class);
            next = "0";
            flow3 = 0;
        } else {
            flow3 += 14;
            model2 = null;
        }
        if (Integer.parseInt(next) != 0) {
            flow3 += 9;
        } else {
            stateModel = model2;
            flow3 += 12;
            next = "0";
        }
        ViewModelProvider provider3;
        if (flow3 != 0) {
            provider3 = new ViewModelProvider(this);
            next = "0";
            flow3 = 0;
        } else {
            flow3 += 9;
            provider3 = null;
        }
        ConsentViewModel model3;
        if (Integer.parseInt(next) != 0) {
            flow3 += 7;
            model3 = null;
        } else {
            model3 = provider3.get(ConsentViewModel.class);
            flow3 += 12;
            next = "0";
        }
        int flow4;
        if (flow3 != 0) {
            consentModel = model3;
            next = "0";
            flow4 = 0;
        } else {
            flow4 = flow3 + 8;
        }
        int flow5;
        Intent intent;
        int base;
        if (Integer.parseInt(next) != 0) {
            flow5 = flow4 + 4;
            intent = null;
            base = 0;
        } else {
            intent = getIntent();
            flow5 = flow4 + 5;
            base = 41;
        }
        int keyIndex;
        int seed;
        if (flow5 != 0) {
            // 41 × 45 = 1845 is the helper index for the key of the launch extra.
            keyIndex = base * 45;
            seed = WindowInsetsControllerCompat$1.substring();
        } else {
            seed = 1;
            keyIndex = 1;
        }
        String launchKey = WindowInsetsControllerCompat$1.substring(keyIndex,
                seed * 4 % seed != 0
                ? ForwardingListener$1.indexOf("",
                102) : "");
        String pending;
        int flow6;
        if (Integer.parseInt("0") != 0) {
            pending = "0";
            flow6 = 4;
        } else {
            // A missing extra reads as false, so a plain launch leaves launchedFromIntent false.
            launchedFromIntent = intent.getBooleanExtra(launchKey, false);
            pending = "0";
            flow6 = 2;
        }
        HomeActivity activity;
        if (flow6 != 0) {
            Intent launchIntent = getIntent();
            boolean consentRequested;
            // The intent is checked for null before the second extra is read; a null intent or a
            // missing extra leaves consentPending false.
            if (launchIntent != null) {
                int seed2 = ForwardingListener$1.indexOf();
                if (launchIntent.getBooleanExtra(ForwardingListener$1.indexOf(seed2 * 3 % seed2 != 0
                        ? ForwardingListener$1.indexOf("", 23) : "",
                        56), false)) {
                    consentRequested = true;
                } else {
                    consentRequested = false;
                }
            } else {
                consentRequested = false;
            }
            this.consentPending = consentRequested;
            // consentPending is set before ConsentSplashCondition is handed to
            // RewardsHelper.fetchRemote.
            RewardsHelper.fetchRemote(this, new ConsentSplashCondition(this));
            activity = this;
            pending = "0";
            flow6 = 0;
        } else {
            flow6 += 6;
            activity = null;
        }
        int flow7;
        if (Integer.parseInt(pending) != 0) {
            flow7 = flow6 + 4;
        } else {
            SharedPreferences preferences = activity.prefs;
            int seed2;
            int divisor2;
            if (Integer.parseInt("0") != 0) {
                factor = 1;
                seed2 = 1;
                divisor2 = 1;
            } else {
                seed2 = ForwardingListener$1.indexOf();
                divisor2 = seed2;
            }
            // The consent page opens only when the boolean preference is false or missing and the
            // launch extra was set.
            if (!preferences.getBoolean(ForwardingListener$1.indexOf(seed2 * factor % divisor2 != 0
                    ? WindowInsetsControllerCompat$1.substring(97, "")
                    : "", 5), false) && activity.launchedFromIntent) {
                activity.showConsent();
            }
            // Consent state is sent once on every creation. onResume repeats this only after a
            // return from showConsent.
            checkConsentState();
            flow7 = flow6 + 11;
            pending = "0";
        }
        HomeActivity activity1;
        if (flow7 != 0) {
            int colorId = R.color.screen_background_color;
            // Resources.getColor(int, Theme) exists from API 23; older versions fall back to the
            // single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                Resources resources;
                if (Integer.parseInt("0") != 0) {
                    colorId = 1;
                    resources = null;
                } else {
                    resources = getResources();
                }
                window.setStatusBarColor(resources.getColor(colorId, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.screen_background_color));
            }
            activity1 = this;
            pending = "0";
            flow7 = 0;
        } else {
            flow7 += 7;
            activity1 = null;
        }
        if (Integer.parseInt(pending) != 0) {
            flow7 += 15;
        } else {
            // The adapter is built with this activity and attached to the pager before setupHeader
            // fills the header.
            HomePagerAdapter adapter = new HomePagerAdapter(activity1);
            MainNavigationBinding current;
            if (Integer.parseInt("0") != 0) {
                current = null;
            } else {
                activity1.pagerAdapter = adapter;
                current = activity1.binding;
            }
            current.pager.setAdapter(activity1.pagerAdapter);
            setupHeader();
            flow7 += 4;
            pending = "0";
        }
        HomeActivity activity2;
        int flow8;
        if (flow7 != 0) {
            this.binding.bottomNavigation.setOnItemSelectedListener(new NavigationListener(this));
            activity2 = this;
            pending = "0";
            flow8 = 0;
        } else {
            flow8 = flow7 + 8;
            activity2 = null;
        }
        if (Integer.parseInt(pending) != 0) {
            flow8 += 15;
            empty = pending;
        } else {
            HomeActionRunnable task = new HomeActionRunnable(this, 1);
            // Uses the same scheduling path as requestAction, here with HomeActionRunnable in mode
            // 1.
            RewardsHelper.postRemoteCallback(activity2, new ScheduledRunnable(activity2, task));
            flow8 += 6;
        }
        HomeActivity activity3;
        if (flow8 != 0) {
            // These listeners are set on every creation, whereas leftButton and centerButton get
            // theirs in setupHeader only when its preference flag is false.
            this.binding.rightButton.setOnClickListener(new HomeClickDispatcher(this, 0));
            activity3 = this;
            empty = "0";
            flow8 = 0;
        } else {
            flow8 += 12;
            activity3 = null;
        }
        if (Integer.parseInt(empty) != 0) {
            flow8 += 13;
        } else {
            MainNavigationBinding current = activity3.binding;
            View view;
            HomeTabClickDispatcher listener;
            int flow9;
            if (Integer.parseInt("0") != 0) {
                view = null;
                listener = null;
                flow9 = 10;
            } else {
                view = current.firstButton;
                listener = new HomeTabClickDispatcher(activity3, 0);
                flow9 = 7;
            }
            MainNavigationBinding current2;
            if (flow9 != 0) {
                view.setOnClickListener(listener);
                current2 = activity3.binding;
            } else {
                current2 = null;
            }
            current2.floatingButton.setOnClickListener(new HomeClickDispatcher(activity3, 1));
            // The page-change callback is registered after the adapter is attached and before the
            // start page is chosen.
            this.binding.pager.registerOnPageChangeCallback(new HomePageChangeListener(this));
            flow8 += 6;
        }
        HomeActivity activity4;
        if (flow8 != 0) {
            // Page 1 becomes the start page only when SetupFlow has nothing pending. Otherwise the
            // pager stays where it is and StartupPrompt is shown below.
            if (!SetupFlow.isPending()) {
                this.binding.pager.setCurrentItem(1);
            }
            activity4 = this;
        } else {
            activity4 = null;
        }
        if (SetupFlow.isPending()) {
            // StartupPrompt receives its own NavigationListener bound to this activity.
            new StartupPrompt(activity4, new NavigationListener(activity4)).show();
        }
        // The version check runs last, after all views and listeners are set up.
        syncAccountState();
    }

    @Override
    protected final void onResume() {
        super.onResume();
        // Example: a launch with the extra calls showConsent in onCreate, which sets
        // returningFromBrowser. The first onResume sees launchedFromIntent true and only clears
        // it. When the user comes back from the opened page, the next onResume sees the flag with
        // launchedFromIntent false, so it clears the flag and rechecks consent.
        if (Earnapp.returningFromBrowser && !this.launchedFromIntent) {
            Earnapp.returningFromBrowser = false;
            checkConsentState();
        } else {
            this.launchedFromIntent = false;
        }
    }

}
