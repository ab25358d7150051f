/*
 * A Callable whose result comes from one of two static methods chosen by kind. Kind 0 returns
 * RewardManager.callStartLoad with the argument as a String. Other kinds return
 * ClientInfo.probeAddress with it as an InetSocketAddress. Serializable is a type that both of
 * those classes share.
 */
package com.selvirio.zenvetra.infra;

import java.io.Serializable;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

public final class ResultCallable implements Callable {
    public final Serializable argument;
    public final int kind;
    public final Object target;

    public ResultCallable(Object target, Serializable argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        int i = this.kind;
        Serializable serializable = this.argument;
        Object obj = this.target;
        switch (i) {
            case 0:
                return RewardManager.callStartLoad((RewardManager) obj, (String) serializable);
            default:
                return ClientInfo.probeAddress((ClientInfo) obj, (InetSocketAddress) serializable);
        }
    }
}
