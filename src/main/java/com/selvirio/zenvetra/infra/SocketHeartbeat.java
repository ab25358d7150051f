/*
 * Keeps a WebSocket alive by pinging it after a quiet period and watching for a reply. The
 * constructor wraps the socket's pong, ping, string, data and closed callbacks, keeping each
 * previous callback for the wrapper, and schedules the first ping. Any inbound pong, ping, string
 * or data calls restart, which cancels both timers and schedules a new ping task pingIntervalMs
 * later. watchdogTimer holds that pending ping task. pingTimer holds the pong-timeout task that
 * sendPingAndWait arms after sending a ping. A close cancels the timers, while fail logs an error
 * and runs onDisconnect. Both timer fields are guarded by lock.
 */
package com.selvirio.zenvetra.infra;

import com.koushikdutta.async.ByteBufferList;
import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.callback.DataCallback;
import com.koushikdutta.async.http.WebSocket;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Adds automatic websocket ping/pong (i.e. heartbeat) support to a WebSocket connection. Typically created via {@link
 * #create(String, WebSocket, int, int, Runnable, Runnable, Runnable)}.
 */
class SocketHeartbeat {

    private final zerr.comp log;
    private final WebSocket socket;
    private final Runnable onDisconnect;
    private final Runnable onPingListener;
    private final Runnable onPongListener;
    /**
     * Monitor guarding pingTimer and watchdogTimer; synchronized is reentrant, so disconnect can
     * call cancelTimers while holding it.
     */
    private final Object lock = new Object();

    /**
     * Timer for the pong timeout that sendPingAndWait sets; it is null when no ping is
     * outstanding.
     */
    private Timer pingTimer = null;
    /**
     * Timer holding the pending ping task; while it is non-null, schedulePing schedules nothing.
     */
    private Timer watchdogTimer = null;

    private final int pingIntervalMs;
    private final int pongTimeoutMs;

    private SocketHeartbeat(String logName, WebSocket socket, int pingIntervalMillis,
                            int pongTimeoutMillis, Runnable onDisconnect, Runnable onPing,
                            Runnable onPong) {
        this.log = util.getLogger(logName);
        this.socket = socket;
        this.pingIntervalMs = pingIntervalMillis;
        this.pongTimeoutMs = pongTimeoutMillis;
        this.onDisconnect = onDisconnect;
        this.onPingListener = onPing;
        this.onPongListener = onPong;
        // Each wrapper receives the callback it replaces, so earlier handlers on the socket keep
        // receiving their events.
        final WebSocket.PongCallback inPongCallback = socket.getPongCallback();
        socket.setPongCallback(new MultiCallback(0, this, inPongCallback));
        final WebSocket.PingCallback inPingCallback = socket.getPingCallback();
        socket.setPingCallback(new CallbackRouter(2, this, inPingCallback));
        final WebSocket.StringCallback inStringCallback = socket.getStringCallback();
        socket.setStringCallback(new MultiCallback(1, this, inStringCallback));
        final DataCallback inDataCallback = socket.getDataCallback();
        socket.setDataCallback(new CallbackRouter(3, this, inDataCallback));
        final CompletedCallback inClosedCallback = socket.getClosedCallback();
        socket.setClosedCallback(new MultiCallback(2, this, inClosedCallback));

        int seed = StringSlicer.subSequence();
        this.log.notice(StringSlicer.subSequence(seed * 4 % seed == 0 ? "" : StringSlicer.subSequence("", 49), 243));
        // The first ping is armed only after every callback is wrapped, so traffic from then on
        // resets the timer.
        schedulePing();
    }

    // Entry points used by the callback and task wrappers.
    public static void dispatchFail(SocketHeartbeat heartbeat) {
        heartbeat.fail();
    }

    public static void dispatchPong(SocketHeartbeat heartbeat, WebSocket.PongCallback callback, String string) {
        heartbeat.onPong(callback, string);
    }

    public static void dispatchSendPing(SocketHeartbeat heartbeat) {
        heartbeat.sendPingAndWait();
    }

    public static void dispatchCompleted(SocketHeartbeat heartbeat, CompletedCallback callback, Exception ex) {
        heartbeat.onCompleted(callback, ex);
    }

    public static void dispatchPing(SocketHeartbeat heartbeat, WebSocket.PingCallback callback, String string) {
        heartbeat.onPing(callback, string);
    }

    public static void dispatchData(SocketHeartbeat heartbeat, DataCallback callback, DataEmitter dataEmitter, ByteBufferList bb) {
        heartbeat.onData(callback, dataEmitter, bb);
    }

    public static void dispatchString(SocketHeartbeat heartbeat, WebSocket.StringCallback callback, String string) {
        heartbeat.onString(callback, string);
    }

    /**
     * The instance is not returned; the wrappers installed on the socket keep it reachable.
     */
    static void create(String logName, WebSocket socket, int pingIntervalMillis,
                       int pongTimeoutMillis, Runnable onDisconnect, Runnable onPing,
                       Runnable onPong) {
        // Intervals below the floors fall back to defaults: a 5000 ms interval becomes 60000, and
        // a 3000 ms timeout becomes 10000.
        if (pingIntervalMillis < 10000) {
            pingIntervalMillis = 60000;
        }
        if (pongTimeoutMillis < 5000) {
            pongTimeoutMillis = 10000;
        }
        new SocketHeartbeat(logName, socket, pingIntervalMillis, pongTimeoutMillis, onDisconnect, onPing, onPong);
    }

    private void schedulePing() {
        synchronized (this.lock) {
            // A non-null watchdogTimer means a ping task is pending or has already fired; only
            // cancelTimers clears it, so restart must cancel before rescheduling.
            if (this.watchdogTimer != null) {
                return;
            }
            int seed;
            int factor;
            if (Integer.parseInt("0") != 0) {
                seed = 1;
                factor = 1;
            } else {
                seed = StringSlicer.subSequence();
                factor = 4;
            }
            String message = seed * factor % seed == 0 ? "" : IndexHelper.lastIndexOf(105, "");
            if (Integer.parseInt("0") == 0) {
                message = StringSlicer.subSequence(message, 315);
            }
            this.log.debug(message);
            Timer timer = new Timer();
            if (Integer.parseInt("0") == 0) {
                this.watchdogTimer = timer;
            }
            // One-shot task; a fresh Timer is needed each time because a cancelled Timer cannot
            // schedule again.
            this.watchdogTimer.schedule(pingTask(), this.pingIntervalMs);
        }
    }

    /**
     * Sends a ping with the logger tag as payload, then arms the pong timeout under the lock.
     */
    private void sendPingAndWait() {
        synchronized (this.lock) {
            int key = Integer.parseInt("0") != 0 ? 1 : 1075;
            int seed = IndexHelper.lastIndexOf();
            String message = IndexHelper.lastIndexOf(key, seed * 5 % seed != 0 ? IndexHelper.lastIndexOf(52, "") : "");
            if (Integer.parseInt("0") == 0) {
                this.log.debug(message);
            }
            String tag = this.log.tag();
            if (Integer.parseInt("0") == 0) {
                this.socket.ping(tag);
            }
            // Cancelling any earlier timeout first leaves at most one timeout pending.
            cancelTimer(this.pingTimer);
            Timer timer = Integer.parseInt("0") != 0 ? null : new Timer();
            this.pingTimer = timer;
            TimerTask task = Integer.parseInt("0") != 0 ? null : timeoutTask();
            this.pingTimer.schedule(task, this.pongTimeoutMs);
        }
    }

    /**
     * Passes the pong to the previous callback and the listener, then restarts the timers, which
     * also cancels the pending timeout.
     */
    private void onPong(WebSocket.PongCallback pongCallback, String string) {
        if (pongCallback != null) {
            pongCallback.onPongReceived(string);
        }
        if (this.onPongListener != null) {
            this.onPongListener.run();
        }
        int seed;
        int factor;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            factor = 1;
        } else {
            seed = StringSlicer.subSequence();
            factor = 5;
        }
        String message = seed * factor % seed != 0 ? IndexHelper.lastIndexOf(72, "") : "";
        this.log.debug(Integer.parseInt("0") == 0 ? StringSlicer.subSequence(message, 5) : message);
        restart();
    }

    /**
     * A ping from the peer also counts as activity: it is forwarded and then the ping countdown
     * starts again.
     */
    private void onPing(WebSocket.PingCallback pingCallback, String string) {
        if (pingCallback != null) {
            pingCallback.onPingReceived(string);
        }
        if (this.onPingListener != null) {
            this.onPingListener.run();
        }
        int seed;
        int factor;
        if (Integer.parseInt("0") != 0) {
            seed = 1;
            factor = 1;
        } else {
            seed = StringSlicer.subSequence();
            factor = 5;
        }
        String message = seed * factor % seed != 0 ? StringSlicer.subSequence("", 116) : "";
        this.log.debug(Integer.parseInt("0") == 0 ? StringSlicer.subSequence(message, 1403) : message);
        restart();
    }

    /**
     * Any inbound text resets the countdown after the previous callback has run.
     */
    private void onString(WebSocket.StringCallback stringCallback, String string) {
        if (stringCallback != null) {
            stringCallback.onStringAvailable(string);
        }
        restart();
    }

    /**
     * Inbound binary data resets the countdown in the same way as text.
     */
    private void onData(DataCallback dataCallback, DataEmitter dataEmitter, ByteBufferList bb) {
        if (dataCallback != null) {
            dataCallback.onDataAvailable(dataEmitter, bb);
        }
        restart();
    }

    /**
     * A close only cancels the timers through disconnect; onDisconnect is not run on this path.
     */
    private void onCompleted(CompletedCallback completedCallback, Exception ex) {
        if (completedCallback != null) {
            completedCallback.onCompleted(ex);
        }
        disconnect();
    }

    /**
     * cancelTimers must come first, because schedulePing returns early while watchdogTimer is
     * still set.
     */
    private void restart() {
        int key = Integer.parseInt("0") != 0 ? 1 : 5;
        int seed = IndexHelper.lastIndexOf();
        this.log.debug(IndexHelper.lastIndexOf(key, seed * 2 % seed != 0 ? StringSlicer.subSequence("", 42) : ""));
        cancelTimers();
        schedulePing();
    }

    /**
     * Unlike the ping and pong listeners, onDisconnect is run without a null check, so it must be
     * supplied.
     */
    private void fail() {
        synchronized (this.lock) {
            int key = Integer.parseInt("0") != 0 ? 1 : 1677;
            int seed = IndexHelper.lastIndexOf();
            this.log.err(IndexHelper.lastIndexOf(key, seed * 2 % seed == 0 ? "" : StringSlicer.subSequence("", 26)));
            this.onDisconnect.run();
        }
    }

    private void disconnect() {
        synchronized (this.lock) {
            int key = Integer.parseInt("0") != 0 ? 1 : 2173;
            int seed = IndexHelper.lastIndexOf();
            this.log.notice(IndexHelper.lastIndexOf(key, seed * 4 % seed == 0 ? "" : StringSlicer.subSequence("", 111)));
            cancelTimers();
        }
    }

    /**
     * Nulling both fields after cancelling lets the next schedulePing and sendPingAndWait create
     * new timers.
     */
    private void cancelTimers() {
        synchronized (this.lock) {

            if (Integer.parseInt("0") == 0) {
                cancelTimer(this.pingTimer);
            }
            this.pingTimer = null;
            if (Integer.parseInt("0") == 0) {
                cancelTimer(this.watchdogTimer);
            }
            this.watchdogTimer = null;
        }
    }

    /**
     * Timer.cancel drops any scheduled task; a null timer is ignored.
     */
    private void cancelTimer(Timer timer) {
        if (timer == null) return;
        timer.cancel();
    }

    /**
     * Builds a task around a ProxyRunnable over this heartbeat with argument 1; if a
     * ws_ping$IOException is thrown while building it, null is returned.
     */
    private TimerTask pingTask() {

        TimerTask pingTask = null;

        try {
           pingTask = newTimerTask(new ProxyRunnable(this, 1));
        } catch (ws_ping$IOException tx) {
        }

        return pingTask;

    }

    /**
     * Same as pingTask but with argument 0 to ProxyRunnable, and it is used for the pong timeout.
     */
    private TimerTask timeoutTask() {

        TimerTask timeOutTask = null;

        try {
            timeOutTask = newTimerTask(new ProxyRunnable(this, 0));
        } catch (ws_ping$IOException tx) {
        }

        return timeOutTask;
    }

    /**
     * A ws_ping$IOException thrown by the runnable is caught inside run, so the task ends
     * normally.
     */
    private TimerTask newTimerTask(Runnable runnable) {
        TimerTask timerTask;
        try {
            timerTask = new TimerTask() {
                @Override
                public void run() {
                    try {
                        runnable.run();
                    } catch (ws_ping$IOException e) {
                    }
                }
            };
        } catch (ws_ping$IOException e) {
            timerTask = null;
        }
        return timerTask;
    }
}
