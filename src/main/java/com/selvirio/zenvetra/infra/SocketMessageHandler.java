package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Field types depend on the callback used. Data needs a Pattern, an etask and a JSONObject;
 * strings need a String, a multiplexer and a WebSocket.
 */
public final class SocketMessageHandler implements WebSocket.StringCallback, DataCallback {
    public final Serializable pattern;
    public final Object callback;
    public final Object json;
    public final ClientInfo owner;

    public SocketMessageHandler(ClientInfo owner2, Serializable pattern2, Object callback2, Object json2) {
        this.owner = owner2;
        this.pattern = pattern2;
        this.callback = callback2;
        this.json = json2;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        // These casts fail with ClassCastException if the instance was built for the string role.
        ClientInfo.parseResponse(this.owner, (Pattern) this.pattern, (etask) this.callback, (JSONObject) this.json, emitter, bb);
    }

    @Override
    public final void onStringAvailable(String msg) {
        // Here pattern is read as a String, callback as the multiplexer and json as the WebSocket.
        String str = (String) this.pattern;
        ClientInfo.sendCommand((WebSocket) this.json, (WebSocketMultiplexer) this.callback, this.owner, str, msg);
    }
}
