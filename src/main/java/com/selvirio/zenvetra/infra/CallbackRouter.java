/*
 * Forwards each directory-scan callback to zerr.invokeMoveFilter with the stored target and
 * argument and returns its int result unchanged. The cb method does not read kind.
 */
package com.selvirio.zenvetra.infra;

public final class CallbackRouter implements util.scandir_cb_t {
    public final Object arg;
    public final int kind;
    public final Object target;

    public CallbackRouter(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final int cb(String path, String filename, String fullpath, Object param) {
        return zerr.invokeMoveFilter((zerr) this.target, (String) this.arg, path, filename, fullpath, param);
    }
}
