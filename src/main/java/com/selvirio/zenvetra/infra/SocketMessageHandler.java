/*
 * Serves two callback roles from one set of fields, whose types depend on the role. As a
 * DataCallback, it passes pattern as a regex Pattern, callback as an etask and json as a
 * JSONObject to ClientInfo.parseResponse. As a StringCallback, it passes json as the WebSocket,
 * callback as the multiplexer and pattern as a String to ClientInfo.sendCommand.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

import java.io.Serializable;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class SocketMessageHandler implements WebSocket.StringCallback, DataCallback {
    public final Serializable pattern;
    public final Object callback;
    public final Object json;
    public final ClientInfo owner;

    public SocketMessageHandler(ClientInfo owner, Serializable pattern, Object callback, Object json) {
        this.owner = owner;
        this.pattern = pattern;
        this.callback = callback;
        this.json = json;
    }

    @Override
    public final void onDataAvailable(DataEmitter emitter, ByteBufferList bb) {
        ClientInfo.parseResponse(this.owner, (Pattern) this.pattern, (etask) this.callback, (JSONObject) this.json, emitter, bb);
    }

    @Override
    public final void onStringAvailable(String msg) {
        ClientInfo.sendCommand((WebSocket) this.json, (WebSocketMultiplexer) this.callback, this.owner, (String) this.pattern, msg);
    }
}
