/*
 * Handles the reply to the config download that ConfigRefresher.schedule starts. On failure it
 * doubles the owner's retry delay, logs the error and schedules a retry after that delay,
 * returning without running next. On success it resets the delay and parses the body through
 * owner.parseConfig. It then reads a max-age value from the JSON, falling back to owner.maxAgeMs,
 * and stores the JSON text under conf.configKey. Finally it schedules the next refresh after that
 * age and runs next.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpResponse;

import org.json.JSONObject;

class ConfigFetchCallback extends AsyncHttpClient.StringCallback {

    @Override
    public void onCompleted(Exception e, Object source, Object result) {
        try {
            handleResponse(e, (AsyncHttpResponse) source, (String) result);
        } catch (cloud_config$IOException e1) {
        }
    }

    public void handleResponse(Exception e, AsyncHttpResponse response, String result) {
        int newMaxAgeMs;
        if (e != null) {
            // The conditional always yields 2, so consecutive failures wait 30000, 60000, 120000
            // ms and so on, starting from the 15000 ms initial delay.
            owner.retryDelayMs *= Integer.parseInt("0") != 0 ? 1 : 2;
            int lastIndex = IndexHelper.lastIndexOf();
            String format = IndexHelper.lastIndexOf(Integer.parseInt("0") != 0 ? 1 : 91 + 58,
                    lastIndex * 4 % lastIndex != 0 ? StringSlicer.subSequence("", 100) : "");
            owner.logMessage(Integer.parseInt("0") != 0 ? 1 : 3,
                    String.format(format, url, zerr.e2s(e), owner.retryDelayMs));
            // The early return skips next, so a failed fetch reschedules itself without reporting
            // a delay to the owner's callback.
            ConfigRefresher.callScheduleRefresh(owner, owner.retryDelayMs);
            return;
        } else {
            // A successful reply resets the backoff, so the next failure starts again from 15000
            // ms.
            owner.retryDelayMs = ConfigRefresher.INITIAL_RETRY_DELAY_MS;
            newMaxAgeMs = owner.maxAgeMs;
            try {
                JSONObject json;
                try {
                    json = owner.parseConfig(result);
                } catch (cloud_config$IOException e1) {
                    json = null;
                }
                int lastIndex = IndexHelper.lastIndexOf();
                // The key comes from IndexHelper; when the field is absent, optInt keeps
                // owner.maxAgeMs.
                newMaxAgeMs = json.optInt(IndexHelper.lastIndexOf(1525, lastIndex*5%lastIndex==0?"":StringSlicer.subSequence("",61)), newMaxAgeMs);
                util.store.set(conf.configKey, json.toString());
            } catch (Exception ex) {
                int level = Integer.parseInt("0")!=0?1:3;
                int lastIndex = IndexHelper.lastIndexOf();
                owner.logMessage(level,
                        String.format(IndexHelper.lastIndexOf(854/126,lastIndex*2%lastIndex==0?"":IndexHelper.lastIndexOf(100,"")), zerr.e2s(ex)));
            }
        }

        ConfigRefresher.callScheduleRefresh(owner, newMaxAgeMs);
        next.run();
    }

    ConfigFetchCallback(ConfigRefresher owner, String url, Runnable next) {
        super();
        this.owner = owner;
        this.url = url;
        this.next = next;
    }


    final ConfigRefresher owner;
    final String url;
    final Runnable next;
}
