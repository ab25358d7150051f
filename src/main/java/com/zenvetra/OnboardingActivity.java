/*
 * Shows the onboarding pager with tabs, then routes the user either to the consent screen or
 * straight to HomeActivity, depending on a boolean stored in preferences. onCreate inflates the
 * layout, loads the preferences, writes one boolean flag as true, colors the status bar, connects
 * the pager to its tabs, and attaches listeners to the footer and two buttons. The first button's
 * OnboardingClickDispatcher of kind 3 reaches routeByConsent through resumeRouting. routeByConsent
 * reads the preferences field, so it depends on onCreate having set it first. onDestroy drops the
 * binding.
 */
package com.zenvetra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.TabPagerBinding;
import app.earn.ConfigurableCallback;
import app.earn.OnboardingClickListener;
import app.earn.OnboardingPagerAdapter;
import common.PrefsFactory;

import com.selvirio.zenvetra.HomeActivity;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public class OnboardingActivity extends AppCompatActivity {
    /**
     * Set in onCreate and nulled in onDestroy, so it must not be read after the activity is
     * destroyed.
     */
    private TabPagerBinding binding;
    /**
     * Package-visible; assigned in onCreate and read by routeByConsent.
     */
    SharedPreferences preferences;
    public static final int ZERO_INDEX = 0;

    /**
     * Static entry used by OnboardingClickDispatcher kind 3; it and continueRouting both just run
     * routeByConsent.
     */
    public static void resumeRouting(OnboardingActivity activity) {
        activity.routeByConsent();
    }

    /**
     * Starts HomeActivity with no extras and finishes this activity so it does not stay on the
     * back stack.
     */
    public static void openHome(OnboardingActivity activity) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }

    public static void continueRouting(OnboardingActivity activity) {
        activity.routeByConsent();
    }

    @Override
    protected final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (getResources().getBoolean(R.bool.force_portrait)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        String listenerGuard = "0";
        // Integer.parseInt("0") is 0, so every guard check below takes its else branch; each step
        // counter is non-zero wherever it is tested (setupStep 5 then 15, editStep 9, colorStep 9,
        // listenerStep 7 then 9), so every setup step runs.
        int firstCheck = Integer.parseInt("0");
        int listenerStep = 5;
        String keyGuard = "0";
        String setupGuard;
        int setupStep;
        if (firstCheck != 0) {
            setupGuard = "0";
            setupStep = 13;
        } else {
            binding = TabPagerBinding.inflate(getLayoutInflater());
            setupGuard = "0";
            setupStep = 5;
        }
        TabPagerBinding lastBinding = null;
        TabPagerBinding rootBinding;
        OnboardingActivity activity;
        if (setupStep != 0) {
            rootBinding = binding;
            activity = this;
            setupGuard = "0";
            setupStep = 0;
        } else {
            setupStep += 10;
            activity = null;
            rootBinding = null;
        }
        if (Integer.parseInt(setupGuard) != 0) {
            setupStep += 14;
        } else {
            // The content view is set before preferences are read and before any views are looked
            // up on the binding.
            activity.setContentView(rootBinding.getRootLayout());
            setupStep += 15;
            activity = this;
            setupGuard = "0";
        }
        int editStep;
        if (setupStep != 0) {
            // preferences must be assigned here, before the editor is taken from it just below and
            // before routeByConsent can run.
            activity.preferences = PrefsFactory.getPreferences(this);
            setupGuard = "0";
            editStep = 0;
        } else {
            editStep = setupStep + 13;
        }
        SharedPreferences.Editor editor;
        if (Integer.parseInt(setupGuard) != 0) {
            editStep += 10;
            editor = null;
            keyGuard = setupGuard;
        } else {
            editor = preferences.edit();
            editStep += 9;
        }
        int keyCode;
        // editStep is 9 at this point, so keyCode becomes 31, the first argument to the key lookup
        // below.
        if (editStep != 0) {
            keyGuard = "0";
            keyCode = 31;
        } else {
            keyCode = 1;
        }
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt(keyGuard) != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = WindowInsetsControllerCompat$1.valueOf();
            divisor = seed;
            factor = 3;
        }
        // The flag key is built at run time from keyCode 31 and a suffix that is empty whenever
        // seed*3 % seed is 0, which holds for any nonzero seed unless the product overflows.
        String flagKey = WindowInsetsControllerCompat$1.valueOf(keyCode,
                seed * factor % divisor == 0 ? ""
                : WindowInsetsControllerCompat$1.valueOf(62, ""));
        int colorStep;
        if (Integer.parseInt("0") != 0) {
            colorStep = 5;
        } else {
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so later reads through this object see the flag immediately.
            editor.putBoolean(flagKey, true).apply();
            colorStep = 9;
        }
        OnboardingActivity current;
        if (colorStep != 0) {
            int colorId = R.color.black;
            // API 23 and later use the theme-aware getColor overload; older levels fall back to
            // the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Window window = getWindow();
                Resources resources;
                if (Integer.parseInt("0") != 0) {
                    resources = null;
                    colorId = 1;
                } else {
                    resources = getResources();
                }
                window.setStatusBarColor(resources.getColor(colorId, getTheme()));
            } else {
                getWindow().setStatusBarColor(getResources().getColor(R.color.black));
            }
            current = this;
        } else {
            current = null;
        }
        // current is this, because colorStep was 9 in the block above.
        TabPagerBinding pagerBinding = current.binding;
        ViewPager2 pager;
        OnboardingPagerAdapter adapter;
        if (Integer.parseInt("0") != 0) {
            pager = null;
            adapter = null;
        } else {
            pager = pagerBinding.pager;
            adapter = new OnboardingPagerAdapter(current);
        }
        // setAdapter must come before attach() below, which throws IllegalStateException when the
        // pager has no adapter yet.
        pager.setAdapter(adapter);
        TabPagerBinding tabBinding = current.binding;
        TabLayout tabLayout = tabBinding.tabLayout;
        // ConfigurableCallback(0) is passed as the TabLayoutMediator's tab configuration strategy,
        // which is invoked for each tab.
        ConfigurableCallback strategy = new ConfigurableCallback(0);
        ViewPager2 tabPager = tabBinding.pager;
        new TabLayoutMediator(tabLayout, tabPager, strategy).attach();
        TabPagerBinding footerBinding = binding;
        String footerGuard;
        View footer;
        OnboardingClickListener footerListener;
        if (Integer.parseInt("0") != 0) {
            footerGuard = "0";
            footer = null;
            footerListener = null;
        } else {
            footer = footerBinding.footerText;
            // The footer gets OnboardingClickListener kind 1, the first button
            // OnboardingClickDispatcher kind 3, and the second button OnboardingClickListener kind
            // 0.
            footerListener = new OnboardingClickListener(this, 1);
            footerGuard = "0";
            listenerStep = 7;
        }
        TabPagerBinding buttonBinding;
        if (listenerStep != 0) {
            footer.setOnClickListener(footerListener);
            buttonBinding = binding;
            listenerStep = 0;
        } else {
            listenerStep += 10;
            listenerGuard = footerGuard;
            buttonBinding = null;
        }
        View firstButton;
        OnboardingClickDispatcher firstListener;
        if (Integer.parseInt(listenerGuard) != 0) {
            listenerStep += 15;
            firstButton = null;
            firstListener = null;
        } else {
            firstButton = buttonBinding.firstButton;
            firstListener = new OnboardingClickDispatcher(3, this);
            listenerStep += 9;
        }
        if (listenerStep != 0) {
            firstButton.setOnClickListener(firstListener);
            lastBinding = binding;
        }
        // lastBinding was set to binding in the block above, because listenerStep is 9 there.
        lastBinding.secondButton.setOnClickListener(new OnboardingClickListener(this, 0));
    }

    /**
     * Opens the consent screen unless the boolean stored under a computed key is true, treating a
     * missing key as false; when it is true, starts HomeActivity with one boolean extra set to
     * true and finishes.
     */
    private void routeByConsent() {
        SharedPreferences prefs = preferences;
        int seed;
        int divisor;
        int factor;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            divisor = 1;
            factor = 1;
        } else {
            seed = ForwardingListener$1.startsWith();
            divisor = seed;
            factor = 4;
        }
        // The key is startsWith(suffix, -50), where the suffix is empty whenever seed*4 % seed is
        // 0.
        if (!prefs.getBoolean(ForwardingListener$1.startsWith(seed * factor % divisor != 0
                ? ForwardingListener$1.startsWith("", 11)
                : "", -50), false)) {
            openConsent();
        } else {
            Bundle bundle = new Bundle();
            int keySeed = ForwardingListener$1.startsWith();
            // The extra's key is built the same way, using -37 and a factor of 3.
            bundle.putBoolean(ForwardingListener$1.startsWith(keySeed * 3 % keySeed == 0 ? ""
                    : ForwardingListener$1.startsWith("", 51), -37), true);
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Starts ConsentActivity with two boolean extras set to true, each under a key built at run
     * time, then finishes so back navigation does not return here.
     */
    private void openConsent() {
        Intent intent = new Intent(this, ConsentActivity.class);
        int firstSeed = WindowInsetsControllerCompat$1.valueOf();
        intent.putExtra(WindowInsetsControllerCompat$1.valueOf(-33,
                firstSeed * 2 % firstSeed != 0
                ? WindowInsetsControllerCompat$1.valueOf(58, "")
                : ""), true);
        int secondSeed = WindowInsetsControllerCompat$1.valueOf();
        intent.putExtra(WindowInsetsControllerCompat$1.valueOf(111,
                secondSeed * 3 % secondSeed != 0
                ? ForwardingListener$1.startsWith("", 78) : ""), true);
        startActivity(intent);
        finish();
    }
    @Override
    protected final void onDestroy() {
        super.onDestroy();
        // Releasing the binding drops its view references with the activity; any later use of
        // binding would throw NullPointerException.
        binding = null;
    }
}
