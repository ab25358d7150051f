/*
 * Runs a repeating check of persisted polling state, stored in the settings, with a gap that
 * doubles after each run. start reads a settings flag, loads the stored state into the shared
 * static state field and creates the logger. It then schedules the first check one hour later.
 * Each timer run calls schedule again with twice the delay, giving gaps of 1 h, 2 h, 4 h and so
 * on. Before it arms a timer, schedule asks checkAndNotify, whose false result ends the chain.
 * checkAndNotify compares a fresh snapshot with the stored one, rewrites the settings where needed
 * and reports a statistic when the hour count reaches 1 or a power of two.
 */
package com.selvirio.zenvetra.infra;

import java.util.Timer;
import java.util.TimerTask;

class PingScheduler {

    private static zerr.comp log;
    /**
     * Holds the most recently created timer, and is the one that stop cancels.
     */
    private static Timer timer;
    /**
     * Last snapshot loaded from or written to the settings; checkAndNotify reads it and may
     * replace it.
     */
    private static PollState state;

    /**
     * Cancels the current timer and clears the field, and returns at once when nothing is
     * scheduled.
     */
    static void stop() {
        try {
            if (timer == null) {
                return;
            }
            timer.cancel();
            timer = null;
        } catch (usage$ArrayOutOfBoundsException e) {
        }
    }

    /**
     * Each call builds a new Timer with a single one-shot task, so the chain continues only while
     * every check passes.
     */
    private static void schedule(int delay) {
        if (!checkAndNotify()) {
            return;
        }
        Timer t = new Timer();
        TimerTask task = null;
        if (Integer.parseInt("0") == 0) {
            timer = t;
            task = new TimerTask() {
                @Override
                public void run() {
                    try {
                        // each run doubles the delay of the next one
                        PingScheduler.schedule(delay * 2);
                    } catch (usage$ArrayOutOfBoundsException e) {
                    }
                }
            };
        }
        t.schedule(task, delay);
    }

    /**
     * Does nothing unless polling is enabled in the settings; otherwise state must be loaded here
     * before checkAndNotify reads its fields.
     */
    static void start() {
        if (!util.settings.getBool(conf.POLL_ENABLED)) {
            return;
        }
        state = PollState.load();
        int seed;
        int factor;
        int divisor;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            factor = 1;
            divisor = 1;
        } else {
            seed = StringSlicer.subSequence();
            factor = 4;
            divisor = seed;
        }
        String tag = seed * factor % divisor == 0 ? "" : StringSlicer.subSequence("", 45);
        log = util.getLogger(Integer.parseInt("0") == 0 ? StringSlicer.subSequence(tag, 79) : tag);
        // The first check runs after one hour, in milliseconds, and later ones after 2, 4, 8 hours
        // as each run doubles the delay.
        schedule(3600000);
    }

    /**
     * Returns whether checks should go on, comparing a fresh snapshot (pollState) against the
     * stored state and persisting changes as a side effect.
     */
    private static boolean checkAndNotify() {
        PollState pollState = new PollState();
        // A negative stored start time logs an error and reports an event, then returns false, so
        // schedule arms no timer and checks stop until start runs again.
        if (state.startTime < 0) {
            int seed;
            int key;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                key = 1;
            } else {
                seed = IndexHelper.lastIndexOf();
                key = 851;
            }
            String message = IndexHelper.lastIndexOf(key, seed * 4 % seed == 0 ? "" : StringSlicer.subSequence("", 55));
            int code = 3;
            int eventKey;
            if (Integer.parseInt("0") != 0) {
                eventKey = 0;
                code = 1;
            } else {
                log.err(message);
                eventKey = 123;
            }
            eventKey += 36;
            int eventSeed = IndexHelper.lastIndexOf();
            util.reportEvent(code, IndexHelper.lastIndexOf(eventKey, eventSeed * 4 % eventSeed == 0 ? "" : IndexHelper.lastIndexOf(34, "")), true);
            return false;
        }
        // No last time has been recorded, so the fresh snapshot, with count 0, is written to the
        // settings and becomes the state.
        if (state.lastTime == 0) {
            state = pollState.reset();
            return true;
        }
        // timeCount is the current start time minus the stored start time, for example 10,000,000
        // − 2,800,000 = 7,200,000.
        long timeCount = pollState.startTime;
        if (Integer.parseInt("0") == 0) {
            timeCount -= state.startTime;
        }
        // A current start time earlier than the stored one makes the difference negative, so the
        // stored values are replaced by the fresh snapshot.
        if (timeCount < 0) {
            state = pollState.reset();
            return true;
        }
        long sinceLast = pollState.lastTime;
        if (Integer.parseInt("0") == 0) {
            sinceLast -= state.lastTime;
        }
        long hourMs = 3600000L;
        // Both operands are long, so the division truncates before Math.round sees it: 5,400,000 /
        // 3,600,000 gives 1, not 2.
        int hourCount = Integer.parseInt("0") != 0 ? 1 : Math.round(sinceLast / hourMs);
        long hourPingCount = timeCount;
        if (Integer.parseInt("0") == 0) {
            // Scales timeCount to one hour of sinceLast: a timeCount of 7,200,000 over a sinceLast
            // of 14,400,000 gives 1,800,000.
            hourPingCount = hourPingCount * 3600000L / sinceLast;
        }
        int labelKey;
        int labelSeed;
        if (Integer.parseInt("0") != 0) {
            labelKey = 1;
            labelSeed = 1;
        } else {
            labelKey = 62 + 75;
            labelSeed = IndexHelper.lastIndexOf();
        }
        String label = IndexHelper.lastIndexOf(labelKey, labelSeed * 2 % labelSeed != 0 ? StringSlicer.subSequence("", 91) : "");
        Object[] args = Integer.parseInt("0") != 0 ? null : new Object[3];
        if (Integer.parseInt("0") == 0) {
            args[0] = timeCount;
        }
        args[1] = util.formatDuration(sinceLast);
        if (Integer.parseInt("0") == 0) {
            args[2] = hourCount;
        }
        label = String.format(label, args);

        // Runs only when the hour count has grown past the saved count, and saveCount records it
        // even when nothing is reported, so each count is handled once.
        if (hourCount > state.count) {
            // report only at 1 and at powers of two up to 512
            if (hourCount == 1 || (hourCount <= 512 && ((hourCount - 1) & hourCount) == 0)) {
                // Example: 8 passes, since 7 & 8 is 0; 6 fails, since 5 & 6 is 4; 1024 is above
                // 512 and is skipped.
                StringBuilder builder = new StringBuilder();
                int prefixKey = Integer.parseInt("0") != 0 ? 1 : -18;
                int prefixSeed = IndexHelper.lastIndexOf();
                String prefix = IndexHelper.lastIndexOf(prefixKey, prefixSeed * 2 % prefixSeed != 0 ? StringSlicer.subSequence("", 41) : "");
                int count;
                int width;
                if (Integer.parseInt("0") != 0) {
                    count = 1;
                    width = 1;
                } else {
                    builder.append(prefix);
                    count = hourCount;
                    width = 3;
                }
                util.reportStats(builder.append(util.formatNumber(count, width)).toString(), "" + hourPingCount, label);
            }
            state.saveCount(hourCount);
        }

        // The formatted label is logged on every check that gets this far, whether or not stats
        // were reported.
        log.notice(label);
        return true;
    }

    /**
     * Mutable snapshot of the three polling values kept in the settings.
     */
    private static class PollState {

        long startTime;
        long lastTime;
        int count;

        /**
         * Captures the current start time from util and the current wall-clock time, with the
         * count at 0.
         */
        PollState() {
            this(util.getStartTime(), System.currentTimeMillis(), 0);
        }

        /**
         * Reads the three stored values and returns null if reading throws
         * usage$ArrayOutOfBoundsException.
         */
        static PollState load() {
            try {
                return new PollState(util.settings.getLong(conf.POLL_START_TIME), util.settings.getLong(conf.POLL_LAST_TIME), util.settings.getInt(conf.POLL_COUNT));
            } catch (usage$ArrayOutOfBoundsException e) {
                return null;
            }
        }

        /**
         * Writes all three fields to the settings and returns this, so the caller can adopt it as
         * the new state in one step.
         */
        PollState reset() {
            String empty = "0";
            if (Integer.parseInt(empty) == 0) {
                util.settings.setLong(conf.POLL_START_TIME, this.startTime);
            }
            if (Integer.parseInt(empty) == 0) {
                util.settings.setLong(conf.POLL_LAST_TIME, this.lastTime);
            }
            util.settings.setInt(conf.POLL_COUNT, this.count);
            return this;
        }

        PollState(long startTime, long lastTime, int count) {
            this.startTime = startTime;
            this.lastTime = lastTime;
            this.count = count;
        }

        /**
         * Updates the field first and then the stored count, keeping the in-memory and persisted
         * counts equal.
         */
        void saveCount(int count) {
            try {
                this.count = count;
                util.settings.setInt(conf.POLL_COUNT, count);
            } catch (usage$ArrayOutOfBoundsException e) {
            }
        }
    }

}
