/*
 * Keeps a remote JSON config current on a timer, on top of ExpiringConfig with a one-hour (3600000
 * ms) lifetime under conf.configKey and conf.configTimeKey. schedule sends a GET with one header
 * to ConfigDefaults.configUrl and hands the reply to ConfigFetchCallback. That callback calls back
 * into parseConfig and, through callScheduleRefresh, into scheduleRefresh. scheduleRefresh swaps
 * in a fresh Timer whose task runs schedule again and then reports the delay to callback.onDelay.
 * apply copies five arrays from the JSON into ConfigDefaults, and cancelTimer nulls the timer so
 * both scheduling methods return at once.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpRequest;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

class ConfigRefresher extends ExpiringConfig {
    // Lets the fetch callback reach the private scheduler.
    static void callScheduleRefresh(ConfigRefresher refresher, int ms) {
        try {
            refresher.scheduleRefresh(ms);
        } catch (cloud_config$IOException e) {
        }
    }

    /**
     * The body goes through util.decode before parsing; a cloud_config$IOException yields null,
     * while a JSONException from malformed text reaches the caller.
     */
    final JSONObject parseConfig(String invokeResult) throws JSONException {
        try {
            String dec = util.decode(invokeResult);
            return new JSONObject(dec);
        } catch (cloud_config$IOException e) {
            return null;
        }
    }

    /**
     * Cancelling the old timer before installing a new one leaves only the latest refresh pending;
     * the method is synchronized on this instance.
     */
    private synchronized void scheduleRefresh(final int ms) {
        if (timer == null) {
            return;
        }
        try {
            this.timer.cancel();
        } catch (Exception e) {
        }
        Timer newTimer = new Timer();
        final ConfigRefresher self = this;
        TimerTask tt = new TimerTask() {
            @Override
            public void run() {
                try{
                    // This Runnable becomes the fetch callback's next, so onDelay runs only after
                    // a successful fetch, with the delay that led to this run.
                    self.schedule(new Runnable() {
                        @Override
                        public void run() {
                            fire(ms);
                        }
                    });
                }catch(cloud_config$IOException exception)
                {

                }
            }

            private void fire(int ms) {
                try{
                    self.callback.onDelay(ms);
                }catch(cloud_config$IOException ex)
                {

                }

            }


        };
        if (Integer.parseInt("0") != 0) {
            tt = null;
        } else {
            // The condition is always false, so the new timer becomes the shared one before its
            // task is scheduled.
            self.timer = newTimer;
        }
        newTimer.schedule(tt, ms);
    }

    @Override
    protected synchronized void schedule(final Runnable callback) {
        // A null timer means cancelTimer has run, so no request is sent.
        if (this.timer == null) {
            return;
        }

        String e = ConfigDefaults.configUrl;
        AsyncHttpRequest req = new AsyncHttpGet(e);
        int lastIndex = IndexHelper.lastIndexOf();
        req.setHeader(IndexHelper.lastIndexOf(4,
                lastIndex * 2 % lastIndex == 0 ? "" : IndexHelper.lastIndexOf(18, "")), util.headerValue());
        AsyncHttpClient.getDefaultInstance().executeString(req,
                new ConfigFetchCallback(this, e, callback));

    }

    @Override
    protected void apply(JSONObject j) {
        int lastIndex = IndexHelper.lastIndexOf();

        // Each setter gets optJSONArray's result, which is null when the key is missing or its
        // value is not an array.
        ConfigDefaults.setRemoteList(j.optJSONArray(
                IndexHelper.lastIndexOf(91, lastIndex*5%lastIndex!=0?StringSlicer.subSequence("",77):"")));

        lastIndex = IndexHelper.lastIndexOf();
        ConfigDefaults.setRemoteEntries(j.optJSONArray(IndexHelper.lastIndexOf(112, lastIndex*2%lastIndex!=0?StringSlicer.subSequence("",76):"")));

        lastIndex = IndexHelper.lastIndexOf();
        ConfigDefaults.setRemoteValues(j.optJSONArray(
                IndexHelper.lastIndexOf(6, lastIndex * 4 % lastIndex == 0 ? "" : StringSlicer.subSequence("", 80))));

        lastIndex = IndexHelper.lastIndexOf();
        ConfigDefaults.setRemoteItems(j.optJSONArray(
                IndexHelper.lastIndexOf(140, lastIndex*2%lastIndex!=0?IndexHelper.lastIndexOf(84, ""):"")));

        lastIndex = IndexHelper.lastIndexOf();
        ConfigDefaults.setRemoteRecords(j.optJSONArray(
                IndexHelper.lastIndexOf(6, lastIndex * 4 % lastIndex != 0 ? IndexHelper.lastIndexOf(34, "") : "")));

    }

    ConfigRefresher() {
        super(conf.configKey, conf.configTimeKey, 3600000);
        this.timer = new Timer();
    }

    synchronized void cancelTimer() {
        try {
            this.timer.cancel();
        } catch (Exception e) {
        }
        this.timer = null;
    }

    /**
     * Static, so every instance shares one timer, and each new instance's constructor replaces it.
     */
    private static Timer timer;
    static final int INITIAL_RETRY_DELAY_MS = 15000;
    /**
     * Per-instance backoff that ConfigFetchCallback doubles on failure and resets on success.
     */
    int retryDelayMs = INITIAL_RETRY_DELAY_MS;
}
