/*
 * zajax response callback that passes the parsed JSON and the held SharedPreferences to
 * RewardsHelper, choosing the handler by kind: 0 calls saveFlag with a RewardsHelper.Holder
 * target, and any other kind calls saveStatus with a RewardsHelper.Listener.
 */
package com.zenvetra;

import android.content.SharedPreferences;

import com.selvirio.zenvetra.infra.zajax;

import org.json.JSONObject;

public final class PrefsCallback implements zajax.aq_wrapper.callback {
    public final Object target;
    public final SharedPreferences preferences;
    public final int kind;

    public PrefsCallback(Object target, SharedPreferences sharedPreferences, int kind) {
        this.kind = kind;
        this.target = target;
        this.preferences = sharedPreferences;
    }

    @Override
    public final boolean run(String data, JSONObject json) {
        int selected = kind;
        SharedPreferences sharedPreferences = preferences;
        Object receiver = target;
        // The target's type must match kind or the cast throws ClassCastException; the raw data
        // string is never read.
        switch (selected) {
            case 0:
                return RewardsHelper.saveFlag((RewardsHelper.Holder) receiver, sharedPreferences, json);
            default:
                return RewardsHelper.saveStatus((RewardsHelper.Listener) receiver, sharedPreferences, json);
        }
    }
}
