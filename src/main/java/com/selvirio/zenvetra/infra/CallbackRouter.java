package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

import org.json.JSONObject;

/**
 * Each callback casts target and arg to its own types, so an instance is valid only for the role
 * it was built for.
 */
public final class CallbackRouter implements util.scandir_cb_t {
    public final Object arg;
    public final int kind;
    public final Object target;

    /**
     * The second argument is stored in target and the third in arg. Pass the object whose static
     * method runs before its argument.
     */
    public CallbackRouter(int kind2, Object arg2, Object target2) {
        this.kind = kind2;
        this.target = arg2;
        this.arg = target2;
    }

    @Override
    public final int cb(String arg0, String first2, String s0, Object second2) {
        return zerr.invokeMoveFilter((zerr) this.target, (String) this.arg, arg0, first2, s0, second2);
    }
}
