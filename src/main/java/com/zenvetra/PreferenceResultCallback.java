/*
 * Adapts a zajax response callback to RewardsHelper.saveAndRun, passing the held
 * SharedPreferences, the follow-up Runnable and the parsed JSON; the raw data string is ignored
 * and saveAndRun's result is returned as the callback's result.
 */
package com.zenvetra;

import android.content.SharedPreferences;

import com.selvirio.zenvetra.infra.zajax;

import org.json.JSONObject;

public final class PreferenceResultCallback implements zajax.aq_wrapper.callback {
    public final SharedPreferences preferences;
    public final Runnable next;

    public PreferenceResultCallback(SharedPreferences sharedPreferences, Runnable scheduledRunnable) {
        this.preferences = sharedPreferences;
        this.next = scheduledRunnable;
    }

    @Override
    public final boolean run(String data, JSONObject json) {
        return RewardsHelper.saveAndRun(this.preferences, this.next, json);
    }
}
