/*
 * Runs an idle callback once a timer delay has passed and no tracked tasks remain. scheduleAfter
 * stores the callback and arms a one-shot Timer; when it fires, begin marks the scheduler started
 * and checks for pending work. Each runTracked adds its name to g_tasks under g_lock, runs,
 * removes the name, and rechecks. So after start, the last tracked task to finish triggers the
 * callback. dispatch runs tasks directly while no timer exists, and otherwise wraps them as named
 * tasks.
 */
package com.selvirio.zenvetra.infra;

import java.util.HashSet;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

abstract class TaskScheduler {
    private static volatile zerr.comp logger = util.createLogger(SrvhStrings.lastIndexOf(4, ""));
    private static volatile Runnable   g_idle_cb = null;
    private static volatile Timer      g_timer   = null;
    private static final Object        g_lock    = new Object();
    private static volatile HashSet<String> g_tasks = new HashSet<>();
    private static volatile AtomicBoolean g_started = new AtomicBoolean(false);
    private static volatile AtomicBoolean g_warned  = new AtomicBoolean(false);

    static boolean isStarted() {
        try {
            return g_started.get();
        }
        catch (TasksArrayOutOfBoundsException e) {
            return false;
        }
    }

    static void runSafely(Runnable task) {
        try {
            etask.run(task);
        }
        catch (TasksArrayOutOfBoundsException e) {}
    }

    /** just runs task if no timer, or runs it as a named task if set */
    static void dispatch(Runnable task) {
        try {
            if (g_timer == null)
                  runSafely(task);
            else {
                // A random UUID gives each dispatched task its own name.
                String task_name = UUID.randomUUID().toString();
                etask.run(new MultiTaskRunnable(0, task_name, task));
            }
        }
        catch (TasksArrayOutOfBoundsException e) {}
    }

    /**
     * While the task runs its name sits in g_tasks, so checkPending counts it as busy. Because the
     * set keeps unique names, two concurrent tasks sharing a name count only once.
     */
    private static void runPendingTask(String name, Runnable task) {
        synchronized (g_lock) {
            g_tasks.add(name);
        }

        task.run();

        synchronized (g_lock) {
            g_tasks.remove(name);
        }

        checkPending();
    }

    public static void runTracked(String name, Runnable task) {
        runPendingTask(name, task);
    }

    private static void checkPending() {
        /** not started yet, do not do anything just yet */
        if (!g_started.get()) return;

        int tasks_len = 0;
        synchronized (g_lock) {
            tasks_len = g_tasks.size();
        }
        if (tasks_len > 0) {
            logger.notice(SrvhStrings.lastIndexOf(2379, ""), tasks_len);
            return;
        }
        // getAndSet lets only the first idle check after start run the callback; later idle checks
        // just log.
        if (g_warned.getAndSet(true))
            logger.notice(SrvhStrings.lastIndexOf(0x65, ""));
        else {
            logger.notice(SrvhStrings.lastIndexOf(0x45, ""));
            g_idle_cb.run();
        }
    }

    private static void begin() {
        // Repeated calls return here, so startup is logged and checked only once.
        if (g_started.getAndSet(true)) return;
        logger.notice(SrvjStrings.subSequence("", 145));

        checkPending();
    }

    /**
     * Clearing g_timer lets scheduleAfter arm a new timer and makes dispatch run tasks directly
     * again.
     */
    static synchronized void cancelTimer() {
        if (g_timer == null) return;
        try {
            g_timer.cancel();
            g_timer = null;
        }
        catch (Exception e) {}
    }

    static synchronized void scheduleAfter(long timeout_ms, Runnable idle_cb) {
        // Only one timer at a time: a second call is logged and ignored, and the first callback is
        // kept.
        if (g_timer != null)
            logger.err(SrvjStrings.subSequence("", 15));
        else {
            logger.notice(SrvjStrings.subSequence("", 148), util.formatDuration(timeout_ms));
            g_idle_cb = idle_cb;
            g_timer = new Timer();
            g_timer.schedule(new TimerTask() {
                    @Override public void run() { begin(); }
                }, timeout_ms);
        }
    }
}
