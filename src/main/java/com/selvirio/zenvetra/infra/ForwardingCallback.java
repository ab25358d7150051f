package com.selvirio.zenvetra.infra;

/**
 * Passes the SDK's choice on to the app: target is the app's Settings.OnStatusChange.
 */
public final class ForwardingCallback implements main.choice_listener {
    public final Object target;

    public ForwardingCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void on_change(int index) {
        ((Settings.OnStatusChange) this.target).onChange(index);
    }
}
