/*
 * Starts named threads that run a Runnable while a JSON record of each running task is held in a
 * shared map, and it also keeps peak JVM thread counts in persistent settings. startTrackedThread
 * first samples thread counts through checkThreadCount, then captures the caller's stack into a
 * record, takes a sequence id and launches a thread that runs runTrackedTask. While the task runs,
 * its record sits in activeInfo. With a positive timeout the task goes to a single-thread executor
 * through runWithTimeout, which waits up to the limit, cancels on timeout and reports the elapsed
 * time in buckets; otherwise the task runs directly on the new thread. One executor, under a
 * computed key, is created once and reused, while any other prefix gets a fresh executor that is
 * shut down after its call.
 */
package com.selvirio.zenvetra.infra;

import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thread scheduling helpers of the execution framework.
 */
abstract class ThreadTracker {
    /**
     * Incremented only by checkThreadCount calls whose mode matched the prefix, because the
     * increment sits on the right of a short-circuit &&.
     */
    private static AtomicInteger callCount;
    /**
     * Source of the activeInfo keys; the first tracked thread gets id 1.
     */
    private static AtomicInteger threadSeq;
    /**
     * Maps each id to its record while runTrackedTask is running; its size is compared with 20 and
     * recorded as a peak.
     */
    private static ConcurrentHashMap<Integer, JSONObject> activeInfo;
    /**
     * Set only in runTrackedTask and never cleared, so the overflow event fires at most once while
     * the class is loaded.
     */
    private static boolean overflowLogged = false;
    /**
     * Null until the first getExecutor call, which fills it with the single shared executor.
     */
    private static volatile HashMap<String, ExecutorService> executors;
    /**
     * One factory per prefix, so thread numbering carries on across the executors created for the
     * same prefix.
     */
    private static volatile HashMap<String, ThreadNameFactory> factories;
    private static zerr.comp logger;
    static {
        try {
            int check = StringDecoderB.subSequence();
            // The logger is created first, so an exception here leaves the counters and maps below
            // unassigned.
            logger = util.newLogger(StringDecoderB.subSequence(check * 4 % check != 0 ? StringDecoderB.subSequence("", 117) : "", -54));
            callCount = new AtomicInteger(0);
            threadSeq = new AtomicInteger(0);
            activeInfo = new ConcurrentHashMap<>();
            factories = new HashMap<>();
        } catch (threads.IOException e) {
        }
    }

    /**
     * Builds a record with five entries: the stack text, the prefix, the caller, the creation time
     * and the timeout. A JSONException is swallowed, so the entries already added are returned.
     */
    private static JSONObject buildThreadInfo(String prefix, String caller, String stackTrace, int timeoutMs) {
        JSONObject info = new JSONObject();
        try {
            int check = StringDecoderA.lastIndexOf();
            info.put(StringDecoderA.lastIndexOf(-81, check * 5 % check == 0 ? "" : StringDecoderB.subSequence("", 49)), stackTrace);
            check = StringDecoderA.lastIndexOf();
            info.put(StringDecoderA.lastIndexOf(108, check * 3 % check == 0 ? "" : StringDecoderB.subSequence("", 79)), prefix);
            check = StringDecoderA.lastIndexOf();
            info.put(StringDecoderA.lastIndexOf(16, check * 4 % check != 0 ? StringDecoderB.subSequence("", 101) : ""), caller);
            check = StringDecoderA.lastIndexOf();
            info.put(StringDecoderA.lastIndexOf(4, check * 5 % check != 0 ? StringDecoderB.subSequence("", 42) : ""), new Date());
            check = StringDecoderA.lastIndexOf();
            info.put(StringDecoderA.lastIndexOf(21, check * 4 % check != 0 ? StringDecoderA.lastIndexOf(47, "") : ""), timeoutMs);
        } catch (JSONException e) {
        }
        return info;
    }

    /**
     * Does nothing unless util.currentMode is set and starts with a computed prefix, so only
     * matching calls count toward the every-20th sampling.
     */
    static void checkThreadCount() {
        if (util.currentMode != null) {
            String mode = util.currentMode;
            int check;
            int prefixKey;
            if (Integer.parseInt("0") != 0) {
                check = 1;
                prefixKey = 1;
            } else {
                check = StringDecoderA.lastIndexOf();
                prefixKey = 53;
            }
            // stats are only gathered every 20th call
            if (mode.startsWith(StringDecoderA.lastIndexOf(prefixKey, check * 3 % check != 0 ? StringDecoderB.subSequence("", 85) : "")) && callCount.incrementAndGet() % 20 == 0) {
                reportThreadStats();
            }
        }
    }

    /**
     * Keeps running maxima of the JVM thread count and of activeInfo's size in util.settings. For
     * example, a stored 40 and a current 55 store 55, while a current 30 leaves 40. It logs both
     * current values and then, at most once per interval, reports the maxima.
     */
    private static void reportThreadStats() {
        int count = Thread.getAllStackTraces().size();
        set_strict settings = Integer.parseInt("0") != 0 ? null : util.settings;
        int currentCount = Integer.parseInt("0") != 0 ? 1 : count;
        int storedCount = settings.getInt(conf.maxThreadCount);
        int max = Math.max(count, storedCount);
        // keep the highest thread count seen so far
        if (max > storedCount) {
            util.settings.put(conf.maxThreadCount, max);
        }
        int size = activeInfo.size();
        set_strict activeSettings = Integer.parseInt("0") != 0 ? null : util.settings;
        int currentSize = Integer.parseInt("0") != 0 ? 1 : size;
        int storedSize = activeSettings.getInt(conf.maxActiveThreads);
        int maxSize = Math.max(size, storedSize);
        if (maxSize > storedSize) {
            util.settings.put(conf.maxActiveThreads, maxSize);
        }

        int check = StringDecoderB.subSequence();
        String format = check * 5 % check == 0 ? "" : StringDecoderA.lastIndexOf(63, "");
        format = Integer.parseInt("0") != 0 ? format : StringDecoderB.subSequence(format, -109);
        logger.notice(format, new Object[]{currentCount});

        int check2 = Integer.parseInt("0") != 0 ? 1 : StringDecoderB.subSequence();
        String format2 = check2 * 5 % check2 != 0 ? StringDecoderA.lastIndexOf(56, "") : "";
        format2 = Integer.parseInt("0") != 0 ? format2 : StringDecoderB.subSequence(format2, 245);
        logger.notice(format2, new Object[]{currentSize});

        long ct = Integer.parseInt("0") != 0 ? 0 : System.currentTimeMillis();
        set_strict timeSettings = Integer.parseInt("0") != 0 ? null : util.settings;
        long ht = timeSettings.getLong(conf.lastThreadStatsTime);
        // The first run only stores a timestamp, so the interval is measured from then.
        if (ht == 0) {
            util.settings.put(conf.lastThreadStatsTime, ct);
            return;
        }
        ct = Integer.parseInt("0") != 0 ? ct : ct - ht;
        set_strict intervalSettings = Integer.parseInt("0") != 0 ? null : util.settings;
        // ct now holds the elapsed milliseconds; 3600000 is the default interval of one hour when
        // none is configured.
        if (ct > intervalSettings.getOrDefault(conf.threadStatsInterval, 3600000)) {
            // ht + ct equals the current time, so the next interval starts now.
            util.settings.put(conf.lastThreadStatsTime, ht + ct);
            util.reportEvent(conf.maxThreadCount.toString(), new StringBuilder().append("").append(max).toString());
            util.reportEvent(conf.maxActiveThreads.toString(), new StringBuilder().append("").append(maxSize).toString());

            // The levels are in descending order, so only the highest level reached is reported.
            // For example, max 120 reports level 100 under key maxThreadCount+"100", and max 20
            // reports nothing.
            int[] levels = {1500, 1000, 500, 100, 50, 30};
            int levelCount = levels.length;
            for (int index = 0; index < levelCount; ++index) {
                int lev = levels[index];
                if (max >= lev) {
                    util.reportValue(3, Integer.parseInt("0") != 0 ? null : (new StringBuilder()).append(conf.maxThreadCount).append("").append(lev).toString(), Integer.valueOf(max), true);
                    return;
                }
            }
        }
    }

    /**
     * The stack is captured on the calling thread before the new thread exists, so the record
     * shows who asked for it. The returned thread is already started, and it is not joined here.
     */
    static Thread startTrackedThread(Runnable target, String prefix, String caller, int timeoutMs) {
        checkThreadCount();
        JSONObject info = buildThreadInfo(prefix, caller, getStackTraceText(), timeoutMs);
        int id = Integer.parseInt("0") != 0 ? 1 : threadSeq.incrementAndGet();
        Thread t = Integer.parseInt("0") != 0 ? null : new Thread(() -> {
            runTrackedTask(id, info, timeoutMs, target, prefix, caller);
        }, prefix);
        t.start();
        return t;
    }

    /**
     * Registers the record, checks the overflow, runs the task with or without a timeout and
     * always removes the record at the end.
     */
    private static void runTrackedTask(int id, JSONObject info, int timeoutMs, Runnable target, String prefix, String caller) {
        ConcurrentHashMap<Integer, JSONObject> tasks = activeInfo;
        if (Integer.parseInt("0") == 0) {
            tasks.put(id, info);
        }
        // report once when too many tracked threads are alive
        if (tasks.size() > 20 && !overflowLogged) {
            overflowLogged = true;
            int check = Integer.parseInt("0") != 0 ? 1 : StringDecoderB.subSequence();
            String event = check * 3 % check == 0 ? "" : StringDecoderA.lastIndexOf(30, "");
            util.reportEvent(Integer.parseInt("0") == 0 ? StringDecoderB.subSequence(event, 5) : event, info.toString());
        }

        try {
            if (timeoutMs > 0) {
                // A false result means the timeout expired and the task was cancelled. An
                // exception from the task comes through as ExecutionException and reaches the
                // catch below.
                if (!runWithTimeout(target, prefix, timeoutMs)) {
                    // The timeout event is skipped only when the prefix is one of two computed
                    // names and the caller matches a filter; the error log below is written in
                    // every case.
                    if (!matchesAllowedName(prefix, caller)) {
                        int check = StringDecoderB.subSequence();
                        String event = check * 4 % check != 0 ? StringDecoderB.subSequence("", 14) : "";
                        util.reportEvent(Integer.parseInt("0") == 0 ? StringDecoderB.subSequence(event, 22) : event, info.toString());
                    }

                    int check = StringDecoderB.subSequence();
                    String format = check * 4 % check == 0 ? "" : StringDecoderA.lastIndexOf(64, "");
                    format = Integer.parseInt("0") != 0 ? format : StringDecoderB.subSequence(format, 37);
                    logger.err(format, new Object[]{prefix, caller, util.formatMillis((long) timeoutMs)});
                    // This return skips the completion debug log, but the finally block still
                    // removes the record.
                    return;
                }
            } else {
                target.run();
            }

            int check = StringDecoderB.subSequence();
            String format = check * 2 % check != 0 ? StringDecoderB.subSequence("", 105) : "";
            format = Integer.parseInt("0") != 0 ? format : StringDecoderB.subSequence(format, 31);
            logger.debug(format, new Object[]{prefix, caller});
        } catch (Exception e) {
            int check = Integer.parseInt("0") != 0 ? 1 : StringDecoderB.subSequence();
            String format = check * 3 % check == 0 ? "" : StringDecoderA.lastIndexOf(11, "");
            format = Integer.parseInt("0") != 0 ? format : StringDecoderB.subSequence(format, 3);
            logger.err(format, new Object[]{prefix, caller, zerr.e2s(e)});
        } finally {
            activeInfo.remove(Integer.valueOf(id));
        }
    }

    /**
     * Called only from the synchronized getExecutor, so the plain HashMap is always touched under
     * the class lock.
     */
    private static ThreadNameFactory getThreadFactory(String prefix) {
        if (!factories.containsKey(prefix)) {
            factories.put(prefix, new ThreadNameFactory(prefix));
        }

        return factories.get(prefix);
    }

    /**
     * Returns true only when the name equals one of two computed names and the caller contains at
     * least one filter.
     */
    private static boolean matchesAllowedName(String name, String caller) {
        int check = StringDecoderA.lastIndexOf();
        if (!name.equals(StringDecoderA.lastIndexOf(96, check * 5 % check == 0 ? "" : StringDecoderB.subSequence("", 5)))) {
            int check2 = StringDecoderA.lastIndexOf();
            if (!name.equals(StringDecoderA.lastIndexOf(-91, check2 * 2 % check2 != 0 ? StringDecoderB.subSequence("", 67) : ""))) {
                return false;
            }
        }
        // An empty filter list falls back to a single default filter.
        String[] filters = ConfigDefaults.callerFilters.toArray(new String[0]);
        if (filters == null || filters.length < 1) {
            filters = new String[]{util.defaultCallerFilter()};
        }

        int filterCount = filters.length;
        for (int index = 0; index < filterCount; ++index) {
            // This is a substring match, so filter "x" accepts caller "a.x.b".
            if (caller.contains(filters[index])) {
                return true;
            }
        }

        return false;
    }

    /**
     * Joins every frame of the current stack, one per line; the top frames belong to getStackTrace
     * and to this method.
     */
    private static String getStackTraceText() {
        StringBuilder sb = Integer.parseInt("0") != 0 ? null : new StringBuilder();
        StackTraceElement[] elements = Thread.currentThread().getStackTrace();
        int elementCount = elements.length;
        for (int index = 0; index < elementCount; ++index) {
            StackTraceElement ste = elements[index];
            sb.append(ste).append("\n");
        }
        return sb.toString();
    }

    /**
     * Returns true only if the task finishes within timeout milliseconds. Elapsed time is measured
     * and reported on both success and timeout.
     */
    private static boolean runWithTimeout(Runnable r, String name, int timeout) throws InterruptedException, ExecutionException {
        long start = System.currentTimeMillis();
        ExecutorService pool = Integer.parseInt("0") != 0 ? null : getExecutor(name);
        Future<?> f = pool.submit(r);
        boolean success = false;
        try {
            // If the task throws, ExecutionException leaves here, and the finally block still
            // handles the executor.
            f.get(timeout, TimeUnit.MILLISECONDS);
            success = true;
        } catch (TimeoutException te) {
            // cancel(true) interrupts the running task, and success stays false.
            f.cancel(true);
        } finally {
            // shared executors stay alive, per-call ones are discarded
            if (!executors.containsKey(name)) {
                pool.shutdownNow();
            }
        }

        long end = System.currentTimeMillis();
        long elapsed = Integer.parseInt("0") != 0 ? 0 : (end - start);
        int check = StringDecoderB.subSequence();
        String format = check * 4 % check == 0 ? "" : StringDecoderA.lastIndexOf(61, "");
        format = Integer.parseInt("0") != 0 ? format : StringDecoderB.subSequence(format, 101);
        logger.notice(format, new Object[]{name, elapsed});

        // The thresholds are in ascending order, so the first one above the elapsed time is
        // reported. For example, 320 ms skips 50, 100 and 250 and reports 500; 2000 ms or more
        // reports nothing.
        int thresholds[] = new int[]{50, 100, 250, 500, 1000, 1500, 2000};
        // report the first threshold above the elapsed time
        for (int index = 0; index < thresholds.length; index++) {
            int threshold = thresholds[index];
            if (elapsed >= threshold) {
                continue;
            }
            int check2 = StringDecoderB.subSequence();
            String msg = check2 * 5 % check2 != 0 ? StringDecoderA.lastIndexOf(116, "") : "";
            msg = Integer.parseInt("0") != 0 ? msg : StringDecoderB.subSequence(msg, -32);
            msg = String.format(msg, name, threshold);
            util.reportMessage(5, msg, Integer.parseInt("0") != 0 ? null : new StringBuilder().append("").append(elapsed).toString(), "", true);
            break;
        }

        return success;
    }

    /**
     * On the first call it builds a map with one shared executor under a computed key, whose
     * threads come from a factory with another computed name. That key returns the same executor
     * every time, and any other prefix gets a new executor, which runWithTimeout shuts down.
     */
    private static synchronized ExecutorService getExecutor(String prefix) {
        if (executors == null) {
            HashMap<String, ExecutorService> m = new HashMap<>();
            int check = StringDecoderA.lastIndexOf();
            String factoryName = StringDecoderA.lastIndexOf(49 * 7, check * 5 % check != 0 ? StringDecoderA.lastIndexOf(53, "") : "");
            ThreadNameFactory factory = getThreadFactory(factoryName);
            int check2 = StringDecoderA.lastIndexOf();
            m.put(StringDecoderA.lastIndexOf(1457, check2 * 4 % check2 != 0 ? StringDecoderA.lastIndexOf(60, "") : ""), Executors.newSingleThreadExecutor(factory));
            executors = m;
        }

        if (executors.containsKey(prefix)) {
            return executors.get(prefix);
        } else {
            return Executors.newSingleThreadExecutor(getThreadFactory(prefix));
        }
    }

    /**
     * Names threads as the prefix followed by a running number, for example "p1", then "p2".
     */
    private static class ThreadNameFactory implements ThreadFactory {
        private int count = 0;
        private final String prefix;

        ThreadNameFactory(String val) {
            prefix = val;
        }

        @Override
        public Thread newThread(Runnable r) {
            // The count starts at 0, so the first thread created gets number 1.
            count = Integer.parseInt("0") == 0 ? 1 + count : 1;
            return new Thread(r, prefix + "" + count);
        }
    }
}
