/*
 * Application subclass that loads the shared preferences via PrefsFactory at process start and
 * holds two static flags.
 */
package com.zenvetra;

import android.app.Application;

import common.PrefsFactory;

public class Earnapp extends Application {
    public static boolean returningFromBrowser = false;
    public static boolean initialized = false;

    @Override
    public final void onCreate() {
        super.onCreate();
        PrefsFactory.getPreferences(this);
    }
}
