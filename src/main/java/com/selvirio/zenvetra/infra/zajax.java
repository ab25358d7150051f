package com.selvirio.zenvetra.infra;

import android.app.ActivityThread;
import android.text.TextUtils;

import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.AsyncHttpPost;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.AsyncHttpResponse;
import com.koushikdutta.async.http.body.JSONObjectBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON requests to the backend on AndroidAsync. A request goes to the address of the backend_url
 * setting, then the target path and the uri given; the host names the callers pass are hidden
 * strings, as are their paths. It is a GET, or a POST of the JSON body when set_body was called for
 * it; the answer is parsed as a JSON object and handed to the callback on AndroidAsync's thread:
 * run(url, answer), or run(error, null) when the request or its parsing failed.
 */
public class zajax {
    private final String target;
    private String type = "";
    private String uri = "";
    private JSONObject body;

    /** hosts and api are the backend's hidden names; every caller passes null last. */
    public zajax(String[] hosts, String api, String target, Object unused) {
        this.target = target;
    }

    /** The type of answer asked for (the Accept header), when not blank. */
    public zajax set_type(String type) {
        this.type = type;
        return this;
    }

    public zajax set_uri(String uri) {
        this.uri = uri;
        return this;
    }

    /** Makes the next request a POST of this body. */
    public zajax set_body(JSONObject body) {
        this.body = body;
        return this;
    }

    /**
     * Sends the request. With wake, the task the calling thread made with etask.zwait() is continued
     * once the callback has run.
     */
    public void ajax(aq_wrapper.callback callback, boolean wake) {
        JSONObjectBody json = body == null ? null : new JSONObjectBody(body);
        body = null;
        String url = ActivityThread.currentApplication().getString(R.string.backend_url) + "/" + target + uri;
        aq_wrapper.send(url, type, json,
                new RequestCallback(this, json != null, callback, wake, wake ? etask.current() : null, json));
    }

    static boolean handleRequest(zajax client, boolean post, aq_wrapper.callback callback, boolean wake,
            etask task, JSONObjectBody body, String url, JSONObject answer) {
        boolean rc = false;
        try {
            rc = callback.run(url, answer);
        } finally {
            if (wake && task != null) {
                task.zcontinue(rc);
            }
        }
        return rc;
    }

    /** The HTTP side, over AndroidAsync's shared client. */
    public static final class aq_wrapper {
        public interface callback {
            boolean run(String url, JSONObject answer);
        }

        private aq_wrapper() {
        }

        static void send(String url, String type, JSONObjectBody body, callback callback) {
            AsyncHttpRequest request = body == null ? new AsyncHttpGet(url) : new AsyncHttpPost(url);
            if (body != null) {
                request.setBody(body);
            }
            if (!TextUtils.isEmpty(type)) {
                request.setHeader("Accept", type);
            }
            AsyncHttpClient.getDefaultInstance().executeString(request, new AsyncHttpClient.StringCallback() {
                @Override
                public void onCompleted(Exception e, AsyncHttpResponse response, String text) {
                    JSONObject answer = null;
                    String error;
                    if (e != null) {
                        error = e.toString();
                    } else if (response.code() / 100 != 2) {
                        error = "HTTP " + response.code() + " " + response.message();
                    } else {
                        try {
                            answer = new JSONObject(text);
                            error = null;
                        } catch (JSONException parseError) {
                            error = parseError.toString();
                        }
                    }
                    callback.run(answer != null ? url : request.getMethod() + " " + url + ": " + error, answer);
                }
            });
        }
    }
}
