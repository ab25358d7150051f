package com.selvirio.zenvetra.infra;

import android.content.Context;

/** The SDK's own preferences: the user's consent choice and the device id. */
final class conf extends set_strict<conf.key> {
    enum key {
        CHOICE,
        SDK_UUID
    }

    conf(Context context) {
        super(context, "conf", "cskd_conf");
    }

    @Override
    protected key parseKey(String name) {
        try {
            return key.valueOf(name);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
