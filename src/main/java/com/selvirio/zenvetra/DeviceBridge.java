package com.selvirio.zenvetra;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The dashboard's backend calls. Each asks backend_url for this device's record
 * (GET /device/<uuid>: linked, usage_bytes, earned_usd) on a worker thread and hands the answer
 * to the callback on the UI thread; a failed call hands over null.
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
        String url = activity.getString(R.string.backend_url) + "/device/" + uuid;
        Handler ui = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JSONObject result;
            try {
                result = uuid == null ? null : new JSONObject(get(url));
            } catch (Exception e) {
                result = null;
            }
            JSONObject answer = result;
            ui.post(() -> callback.onResult(answer));
        }).start();
    }

    private static String get(String url) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try (InputStream in = conn.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }
}
