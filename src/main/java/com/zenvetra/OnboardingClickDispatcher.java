/*
 * Click listener that dispatches by kind: 0 accepts consent on a ConsentActivity, 1 opens a link
 * from a DetailFragment, 3 resumes onboarding routing, and any other kind, 2 included, sends a
 * ZenveTraFragment to its next screen. Kind 1 opens the link only when a stored boolean is true;
 * otherwise it asks the host HomeActivity to show consent. The target must have the type its kind
 * expects, or the cast throws ClassCastException.
 */
package com.zenvetra;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.widget.ForwardingListener$1;
import androidx.core.view.WindowInsetsControllerCompat$1;

import com.selvirio.zenvetra.HomeActivity;

public final class OnboardingClickDispatcher implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OnboardingClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int selected = this.kind;
        Object receiver = this.target;
        switch (selected) {
            case 0:
                ConsentActivity.acceptConsent((ConsentActivity) receiver);
                return;
            case 1: {
                DetailFragment detailFragment = (DetailFragment) receiver;
                SharedPreferences sharedPreferences = detailFragment.preferences;
                int step;
                int keyCode;
                // Integer.parseInt("0") is 0, so step is 3 and keyCode is -3, which sends the seed
                // lookup below down its first branch.
                if (Integer.parseInt("0") != 0) {
                    step = 11;
                    keyCode = 1;
                } else {
                    step = 3;
                    keyCode = -3;
                }
                int seed;
                int divisor;
                int factor;
                if (step != 0) {
                    seed = WindowInsetsControllerCompat$1.valueOf();
                    divisor = seed;
                    factor = 2;
                } else {
                    seed = 1;
                    divisor = 1;
                    factor = 1;
                }
                // A missing key reads as false, so the user is sent to consent until the flag is
                // stored; the cast assumes the fragment's host is a HomeActivity.
                if (!sharedPreferences.getBoolean(WindowInsetsControllerCompat$1.valueOf(keyCode,
                        seed * factor % divisor == 0 ? ""
                        : WindowInsetsControllerCompat$1.valueOf(117, "")), false)) {
                    ((HomeActivity) detailFragment.requireActivity()).showConsent();
                } else {
                    // The static returningFromBrowser flag is set before the activity starts, so
                    // any code that checks it afterwards already sees true.
                    Earnapp.returningFromBrowser = true;
                    int actionSeed;
                    int argumentSeed;
                    // The intent action and the argument key holding the URI are both built at run
                    // time; getArguments() must be non-null and hold a string under that key, and
                    // startActivity throws ActivityNotFoundException if nothing handles the
                    // intent.
                    detailFragment.startActivity(new Intent(WindowInsetsControllerCompat$1.valueOf(68,
                            (actionSeed = WindowInsetsControllerCompat$1.valueOf()) * 5 % actionSeed != 0
                            ? WindowInsetsControllerCompat$1.valueOf(79, "")
                            : ""),
                            Uri.parse(detailFragment.getArguments()
                            .getString(WindowInsetsControllerCompat$1.valueOf(149,
                            (argumentSeed = WindowInsetsControllerCompat$1.valueOf()) * 4 % argumentSeed == 0 ? ""
                            : ForwardingListener$1.startsWith("", 77))))));
                }
                return;
            }
            case 3:
                OnboardingActivity.resumeRouting((OnboardingActivity) receiver);
                return;
            default:
                ZenveTraFragment.routeToNextScreen((ZenveTraFragment) receiver);
                return;
        }
    }
}
