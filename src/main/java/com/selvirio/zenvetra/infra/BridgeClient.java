package com.selvirio.zenvetra.infra;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;

class BridgeClient {

    private BroadcastHandler.BroadcastSubscriber task;

    static String threadName = StringSlicer.subSequence("", 6);

    BridgeClient(Context context, String privateKey) {
        Thread.currentThread().setName(threadName);
        final BundleVerifier verifier = new BundleVerifier();
        task = new BroadcastHandler.BroadcastSubscriber(context, privateKey) {
            @Override
            synchronized boolean accept(Bundle message) {
                try {
                    return verifier.verify(message);
                } catch (NonBroadcast e) {
                    return false;
                }
            }

            @Override
            synchronized Bundle handle(Bundle message) throws JSONException {
                if (AppRecordStore.updateFromBundle(context, message)) {
                    util.ConfigRegistry.putLong(conf.key252, System.currentTimeMillis());
                }
                // reply with the current state
                Bundle response = new Bundle();
                response.putBoolean(StringSlicer.subSequence("", 969), util.isEnabled());
                response.putString(StringSlicer.subSequence("", 178), util.ConfigRegistry.getString(conf.key24));
                response.putLong(StringSlicer.subSequence("", 17), util.ConfigRegistry.getLong(conf.key72));
                response.putLong(StringSlicer.subSequence("", 2585), util.ConfigRegistry.getLong(conf.key73));
                response.putString(StringSlicer.subSequence("", 111), StringSlicer.subSequence("", 34));
                response.putLong(StringSlicer.subSequence("", 70), 1512513);
                return response;
            }
        };
    }

    synchronized void close() {
        try {
            if (task == null) {
                return;
            }
            task.stop();
            task = null;
        } catch (NonBroadcast e) {
        }
    }

    void send(Bundle message) {
        try {
            task.broadcastResult(message);
        } catch (NonBroadcast e) {
        }
    }

    private static class BundleVerifier {
        public boolean verify(Bundle bundle) {
            String expectedValue = bundle.getString(StringIndexer.lastIndexOf(6, ""));
            String value = bundle.getString(StringIndexer.lastIndexOf(6, ""));
            if (StringIndexer.lastIndexOf(-20, "").equals(expectedValue)) {
                util.storeValue(value);
                return true;
            }
            return false;
        }
    }
}
