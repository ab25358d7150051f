/*
 * Runs the app's screens in Robolectric and prints them, with BackendStub on port 8787 for the
 * whole run, stopped in finally even when a screen throws. For each launcher activity of the
 * package it shows the screen, then the in-app screen that screen starts, up to six in a chain,
 * and afterwards shows NoticeActivity once per notice type. show builds one activity, idles the
 * main looper, prints the class, the extras and the ScreenText lines, and returns the first
 * started intent that names a component.
 */
package com.selvirio.zenvetra;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import stubs.BackendStub;

/**
 * The program's start in its host: starts the stand-in backend (stubs/BackendStub), launches each
 * launcher activity of the manifest, follows the screens it opens, and prints what each screen shows.
 * Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartMain {
    private static final String[] NOTICE_TYPES = {"update", "offline", "login_failed", "fatal"};

    @Test
    public void start() throws Exception {
        BackendStub backend = BackendStub.start(8787);
        try {
            showAll(RuntimeEnvironment.getApplication());
        } finally {
            backend.stop();
        }
    }

    private static void showAll(Application app) {
        // setPackage limits the query to this app's own launcher entries.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        for (ResolveInfo info : app.getPackageManager().queryIntentActivities(launcher, 0)) {
            Intent intent = new Intent(Intent.ACTION_MAIN).setClassName(app, info.activityInfo.name);
            // At most six screens per chain, so screens that start each other in a loop still
            // stop.
            for (int screens = 0; intent != null && screens < 6; screens++) {
                intent = show(app, intent);
            }
        }
        for (String type : NOTICE_TYPES) {
            show(app, new Intent(app, NoticeActivity.class).putExtra("type", type));
        }
    }

    /** Shows one screen and returns the in-app screen it opened, if any. */
    private static Intent show(Application app, Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A class that can't be loaded prints a line and ends its chain with null.
            System.out.println("== " + intent.getComponent().getClassName() + ": not in the build yet");
            return null;
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        // Idling up to 3 seconds of looper time lets posted and delayed work run before the texts
        // are read.
        ShadowLooper.idleMainLooper(3, java.util.concurrent.TimeUnit.SECONDS);
        System.out.println("== " + type.getSimpleName() + (intent.getExtras() != null ? " " + intent.getExtras() : ""));
        for (String text : ScreenText.of(controller.get())) {
            System.out.println("   " + text);
        }
        Intent next;
        // Started intents are taken in order: those without a component, such as ACTION_VIEW
        // links, are printed as opened, and the first with a component is returned to be followed,
        // leaving any later ones queued.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null) {
                return next;
            }
            System.out.println("   -> opens " + next.getAction() + " " + next.getData());
        }
        return null;
    }
}
