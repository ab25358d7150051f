/*
 * Sends the stored JSON payload and date through ZenveTraApi.sendRequest, then records the current
 * time in ZenveTraApi.prefs under timeKey. Both steps run on the task's worker thread, and the
 * task returns null.
 */
package com.zenvetra;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import java.util.Date;

import org.json.JSONObject;

final class SaveTimestampTask extends AsyncTask {
    final String namespace;
    final JSONObject json;
    final Date timestamp;
    final String timeKey;

    SaveTimestampTask(String namespace, JSONObject json, Date date, String timeKey) {
        this.namespace = namespace;
        this.json = json;
        this.timestamp = date;
        this.timeKey = timeKey;
    }

    @Override
    @SuppressLint({"ApplySharedPref"})
    protected final Object doInBackground(Object[] params) {
        String str = "0";
        int step;
        String str2;
        JSONObject payload;
        SaveTimestampTask task;
        // Parsing "0" gives 0, so payload is this.json, and step 5 leads to the send.
        if (Integer.parseInt("0") != 0) {
            step = 12;
            str2 = "0";
            payload = null;
            task = null;
        } else {
            payload = this.json;
            task = this;
            str2 = "31";
            step = 5;
        }
        SharedPreferences sharedPreferences;
        if (step != 0) {
            Date date = task.timestamp;
            ZenveTraApi.sendRequest(this.namespace, payload, date);
            sharedPreferences = ZenveTraApi.prefs;
        } else {
            sharedPreferences = null;
            str = str2;
        }
        SharedPreferences.Editor edit;
        String key;
        // str stays "0", so the editor and key are both set.
        if (Integer.parseInt(str) != 0) {
            edit = null;
            key = null;
        } else {
            edit = sharedPreferences.edit();
            key = this.timeKey;
        }
        // The saved value is the clock reading taken after sendRequest returns, not the timestamp
        // field. commit writes synchronously on this worker thread, and the annotation suppresses
        // the lint warning about using commit.
        edit.putLong(key, System.currentTimeMillis()).commit();
        return null;
    }
}
