/*
 * Implements six callback interfaces in one class, each forwarding to a static method with target
 * and extra cast to the types that interface expects. Only the single-argument onCompleted reads
 * kind: kind 2 goes to SocketHeartbeat and every other kind to ClientInfo.handleError. The other
 * callbacks ignore kind, so target and extra must match the interface the instance is registered
 * as.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpGet;
import com.koushikdutta.async.http.WebSocket;

import org.json.JSONObject;

public final class MultiCallback implements WebSocket.PongCallback, WebSocket.StringCallback, CompletedCallback, util.ResultListener, AsyncHttpClient.WebSocketConnectCallback, zajax.aq_wrapper.callback {
    public final int kind;
    public final Object target;
    public final Object extra;

    public MultiCallback(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onCompleted(Exception error) {
        int i = this.kind;
        Object obj = this.extra;
        Object obj2 = this.target;
        // For example, kind 2 with a ClientInfo target throws ClassCastException, because target
        // is cast to SocketHeartbeat.
        switch (i) {
            case 2:
                SocketHeartbeat.dispatchClosed((SocketHeartbeat) obj2, (CompletedCallback) obj, error);
                return;
            default:
                ClientInfo.handleError((ClientInfo) obj2, (WebSocketMultiplexer) obj, error);
                return;
        }
    }

    @Override
    public final void onPongReceived(String str) {
        SocketHeartbeat.dispatchPong((SocketHeartbeat) this.target, (WebSocket.PongCallback) this.extra, str);
    }

    @Override
    public final void onStringAvailable(String msg) {
        SocketHeartbeat.dispatchString((SocketHeartbeat) this.target, (WebSocket.StringCallback) this.extra, msg);
    }

    @Override
    public final void onCompleted(Exception e, WebSocket webSocket) {
        // For the web-socket connect result, target must be a ClientInfo and extra an
        // AsyncHttpGet.
        ClientInfo.handleFailure((ClientInfo) this.target, (AsyncHttpGet) this.extra, e, webSocket);
    }

    @Override
    public final void onCode(int reason) {
        SdkUtilHelper.reportIndex((util.ResultListener) this.target, (Exception) this.extra, reason);
    }

    @Override
    public final boolean run(String url, JSONObject answer) {
        return zajax.execute((zajax) this.target, (zajax.aq_wrapper.callback) this.extra, url, answer);
    }
}
