package com.selvirio.zenvetra;

import android.os.Handler;
import android.os.Looper;

import com.selvirio.zenvetra.infra.zajax;

import org.json.JSONObject;

/**
 * The dashboard's backend calls. Each asks the backend for this device's record
 * (GET /device/<uuid>: linked, usage_bytes, earned_usd) through zajax and hands the answer to the
 * callback on the UI thread; a failed call hands over null.
 */
public final class DeviceBridge {
    /** Receives a device record, or null when the backend could not be reached. */
    public interface Callback {
        void onResult(JSONObject result);
    }

    private static volatile String uuid;

    private DeviceBridge() {
    }

    public static void setUuid(String deviceUuid) {
        uuid = deviceUuid;
    }

    /** Whether the backend knows this device; the first-run switch waits for it. */
    public static void fetchStatus(MainActivity activity, Callback callback) {
        fetchDevice(activity, callback);
    }

    public static void fetchStats(MainActivity activity, Callback callback) {
        fetchDevice(activity, callback);
    }

    public static void fetchLinkStatus(MainActivity activity, Callback callback) {
        fetchDevice(activity, callback);
    }

    private static void fetchDevice(MainActivity activity, Callback callback) {
        Handler ui = new Handler(Looper.getMainLooper());
        if (uuid == null) {
            ui.post(() -> callback.onResult(null));
            return;
        }
        new zajax(null, null, "device/" + uuid, null).ajax((url, answer) -> ui.post(() -> callback.onResult(answer)), false);
    }
}
