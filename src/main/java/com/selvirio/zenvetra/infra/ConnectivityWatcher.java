/*
 * Keeps a table of network states, one per interface name, and refreshes it on connectivity events
 * from a broadcast receiver, a NetworkCallbackAdapter, or both, as the util flags choose. The
 * constructor builds whichever event sources are enabled. start() opens the log writer, seeds the
 * table from the networks currently known, registers those sources and subscribes to config
 * changes. stop() undoes these steps in reverse order and empties the table. Every event path ends
 * in NetworkCache.updateNetwork, and each logged event stamps lastEventTime under lock.
 */
package com.selvirio.zenvetra.infra;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * Tracks network connectivity through a NetworkCallback or a connectivity
 * BroadcastReceiver and keeps the state of every known interface.
 */
class ConnectivityWatcher {
    
    private zerr.comp logger;
    /**
     * Guards lastEventTime and serialises start() and stop() against each other.
     */
    private final Object lock = new Object();
    /**
     * Shared by the receiver's handler thread, callback threads and the config listener; its
     * methods synchronise on the cache object itself, not on lock.
     */
    private final NetworkCache cache;
    /**
     * Wall-clock milliseconds of the last logEvent call; stays 0 until the first event.
     */
    private Long lastEventTime = 0L;
    Context context;
    FileWriter logWriter;
    private conf.listener listener;
    
    // Dual implementation components
    private NetworkCallbackAdapter networkCallback;
    /**
     * The receiver, filter and handler are only built when use_conn_receiver() is true, and stay
     * null otherwise.
     */
    private NetworkChangeReceiver receiver;
    private IntentFilter intentFilter;
    private Handler handler;
    /**
     * Background tasks started by NetworkCallbackAdapter.onAvailable; unregisterNetworkCallback
     * cancels them.
     */
    ArrayList<etask> pendingTasks = new ArrayList<etask>();
    
    // Network state cache for multiple interfaces
    private static class NetworkCache {
        /**
         * Keyed by interface name; an entry, once stored, is updated in place rather than
         * replaced.
         */
        private HashMap<String, NetworkState> networks = new HashMap();
        
        /**
         * Merges p into the table by interface name, then refreshes every stored entry, the new
         * one included. For example, if eth0 and wlan0 are stored and p is a new wlan0 state, it
         * is copied into the existing wlan0 object, then both entries refresh. A null p skips the
         * merge and only refreshes.
         */
        synchronized void updateNetwork(Context context, NetworkState p) {
            if (p != null) {
                if (!this.networks.containsKey(p.interfaceName)) {
                    this.networks.put(p.interfaceName, p);
                } else {
                    networks.get(p.interfaceName).copyInfoFrom(p);
                }
            }
            
            // Refresh information from system
            for (NetworkState info : this.networks.values()) {
                info.refresh(context);
            }
        }
        
        /**
         * Each state is shut down before the map is emptied; if that loop throws, clear() is
         * skipped and the entries stay.
         */
        synchronized void clearAll() {
            try {
                for (NetworkState info : networks.values()) {
                    info.shutdown();
                }
                networks.clear();
            } catch(dev_monitor$ParseException e) {}
        }
        
        /**
         * logEvent receives the cache itself as params, so this is its text form; it yields null
         * when a dev_monitor$ParseException is caught.
         */
        @Override
        public synchronized String toString() {
            try {
                return networks.toString();
            } catch(dev_monitor$ParseException e) {
                return null;
            }
        }
        
        synchronized void dispatchEvent(StateHolder s) {
            try {
                for (NetworkState info : networks.values()) {
                    info.dispatchEvent(s);
                }
            } catch(dev_monitor$ParseException e) {}
        }

        /**
         * Counts the entries whose isConnected() is true; an empty table gives 0.
         */
        synchronized int countActive() {
            int count = 0;
            for (NetworkState info : networks.values()) {                
                if (info.isConnected()) {
                    count++;
                }
            }
            return count;
        }
    }
    
    /**
     * initHandler and createNetworkCallback must run here because start() only registers what they
     * built; the listener is created now but only added in start().
     */
    ConnectivityWatcher(Context context) {
        int seed = srvh$3.lastIndexOf();
        logger = util.get_zerr_comp(srvh$3.lastIndexOf(605,
            seed * 3 % seed != 0 ? srvj$2.subSequence("", 45) : ""));
        this.context = context;
        NetworkState.setSink(this);
        cache = new NetworkCache();
        initHandler();
        createNetworkCallback();

        listener = new conf.listener() {
            void handleKeyChange(com.selvirio.zenvetra.infra.PrefKey key) {
                if (key.equals(conf.NET_REFRESH_KEY)) {
                    // A refresh request carries no new state, so null makes updateNetwork just
                    // re-read every entry.
                    cache.updateNetwork(context, null);
                }
            }
        
            @Override
            public void on_changed(Object key) {
                try {
                    handleKeyChange((com.selvirio.zenvetra.infra.PrefKey)key);
                } catch(dev_monitor$ParseException e) {}
            }
        };

        util.get_bool(conf.CONN_WATCHER_INIT);
    }

    /**
     * A log file larger than 2*1024*1024 = 2,097,152 bytes is deleted so the writer starts fresh;
     * a smaller file is opened as it is.
     */
    private void openLogFile() {
        int seed = srvj$2.subSequence();
        File log_file = new File(util.zerr_instance.get_log_filename(util.log_prefix
            + srvj$2.subSequence(seed * 2 % seed != 0 ? srvj$2.subSequence("", 100) : "", 2205)));
        if (log_file.exists() && log_file.length() > 2*1024*1024) {
            log_file.delete();
        }
        logWriter = util.zerr_instance.get_file_writer(log_file);

    }
    
    private void closeLogFile() {
        util.zerr_instance.destroy_file_writer(logWriter, false);
        // Null marks the writer as closed until the next start().
        logWriter = null;
    }

    
    
    /**
     * Does nothing unless use_conn_receiver() is true; receiver callbacks then run on the handler
     * thread built by initHandler.
     */
    private void registerReceiver() {
        try {
            if (!util.use_conn_receiver()) return;
            
            context.registerReceiver(
                receiver,                     // BroadcastReceiver
                intentFilter,                 // The IntentFilter for desired actions
                null  ,                       // No permission required
                handler  );                   // Callbacks run on the handler thread
        } catch(dev_monitor$ParseException e) {}
    }
    
    private void registerNetworkCallback() {
        try {
            if (!util.use_net_callback()) return;
            
            util.register_net_callback(util.get_conn_manager(context), networkCallback);
        } catch(dev_monitor$ParseException e) {}
    }
    
    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException; swallowing
     * it lets stop() run even when registration never happened.
     */
    private void unregisterReceiver() {
        
        if (!util.use_conn_receiver()) return;
        
        try {
            context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException e) {
            // Receiver not registered
        }
        
    }
    
    /**
     * Each pending task is logged and cancelled before the callback is unregistered; an exception
     * from cancel() is ignored so the rest are still cancelled.
     */
    private void unregisterNetworkCallback() {
        
        if (!util.use_net_callback()) return;
        
        for (etask task : pendingTasks) {
            int seed = srvj$2.subSequence();
            logger.debug(srvj$2.subSequence(
                seed * 4 % seed == 0 ? "" : srvj$2.subSequence("", 102), 253) + task);
            try {
                task.cancel();
            } catch(Exception e) {}
        }
        
        util.unregister_net_callback(util.get_conn_manager(context), networkCallback);
    }
    
    void refreshCache() {
        try {
            cache.updateNetwork(context, null);
        } catch(dev_monitor$ParseException e) {}
    }

    /**
     * Read under lock because logEvent writes it from the receiver and callback threads.
     */
    long getLastEventTime() {
        synchronized(lock) {
            return lastEventTime;
        }
    }

    boolean isNetworkActive() {
        try {
            // True when at least one cached entry reports connected; a caught
            // dev_monitor$ParseException yields false.
            return (cache.countActive() > 0);
        } catch(dev_monitor$ParseException e) {
            return false;
        }
    }

    public void start() {
        // Holding lock keeps stop() from interleaving with this setup.
        synchronized (lock) {
            
            util.get_bool(conf.CONN_WATCHER_START);
            openLogFile();
            
            // Check initial state
            checkInitialNetworks();
            
            // Register appropriate receiver
            registerReceiver();
            
            registerNetworkCallback();
        
            util.conf_listeners.addListener(listener);
            
            int seed = srvh$3.lastIndexOf();
            logEvent(srvh$3.lastIndexOf(-41,
                seed * 2 % seed == 0 ? "" : srvh$3.lastIndexOf(78, "")), cache);
                                    
        }
    }
    
    void stop() {
        // Steps run in reverse of start(): listener, callback, receiver, table, then the log
        // writer.
        synchronized (lock) {
            int seed = srvh$3.lastIndexOf();
            logEvent(srvh$3.lastIndexOf(-87,
                seed * 4 % seed != 0 ? srvj$2.subSequence("", 63) : ""), cache);
        
            util.conf_listeners.removeListener(listener);
        
            unregisterNetworkCallback();
            
            unregisterReceiver();
            
            cache.clearAll();
            
            closeLogFile();
            seed = srvh$3.lastIndexOf();
            logger.notice(srvh$3.lastIndexOf(-76,
                seed * 2 % seed == 0 ? "" : srvj$2.subSequence("", 68)));
        }
        
    }
    
    /**
     * Builds the receiver, its filter and a dedicated HandlerThread, so that onReceive does not
     * run on the main thread.
     */
    private void initHandler() {
        
        if (!util.use_conn_receiver()) return;
        
        receiver = new NetworkChangeReceiver();
        int seed = srvh$3.lastIndexOf();
        intentFilter = new IntentFilter(srvh$3.lastIndexOf(4,
            seed * 4 % seed != 0 ? srvh$3.lastIndexOf(62, "") : ""));
        // Receiver callbacks run on their own thread
        seed = srvh$3.lastIndexOf();
        HandlerThread handlerThread = 
                new HandlerThread(srvh$3.lastIndexOf(5,
                    seed * 5 % seed == 0 ? "" : srvj$2.subSequence("", 115)));
        
        handlerThread.start();
        // getLooper() blocks until the started thread has prepared its looper, which is why
        // start() must come first.
        Looper looper = handlerThread.getLooper();
        handler = new Handler(looper);
    }
    
    @SuppressLint("NewApi")
    private void checkInitialNetworks() {
        try {
            if (!util.use_net_callback()) {
                updateNetwork(getActiveNetworkState());
                return;
            }

            Network[] networks = util.get_conn_manager(context).getAllNetworks();
            for (Network network : networks) {
                updateNetwork(NetworkState.fromNetwork(network, context));
            }
        } catch(dev_monitor$ParseException e) {}
    }

    /**
     * Called on the handler thread for each matching broadcast; it reads the active network and
     * merges it into the shared cache.
     */
    class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            
            NetworkState state = getActiveNetworkState();
        
            // Uses the watcher's stored context, not the one handed to onReceive.
            getOuter().cache.updateNetwork(ConnectivityWatcher.this.context, state);
        
            int seed = srvh$3.lastIndexOf();
            logEvent(srvh$3.lastIndexOf(6,
                seed * 3 % seed != 0 ? srvj$2.subSequence("", 81) : ""), state);
        }

        private ConnectivityWatcher getOuter() {
            return ConnectivityWatcher.this;
        }
        
    }
    
    @SuppressLint("NewApi")
    private void createNetworkCallback()  {

        try {
        
            if (!util.use_net_callback()) return;
            networkCallback = new NetworkCallbackAdapter(this);
        } catch(dev_monitor$ParseException e) {}
    }

    void dispatchEvent(StateHolder s) {

        try {
            cache.dispatchEvent(s);
        } catch(dev_monitor$ParseException e) {}
    }

    private void logEvent(String event, Object params) {

        try {
            logEvent(event, params, null);
        } catch(dev_monitor$ParseException e) {}
    }

    /**
     * The stamp is written under lock so getLastEventTime reads a consistent Long.
     */
    private void logEvent(String event, Object params, Object caps) {
        synchronized(lock) {
            lastEventTime = (new Date()).getTime();
        }
        String text = String.valueOf(params);
        if (caps != null) {
            text += " " + caps;
        }
    }

    void handleNetworkEvent(String event, Network network) {

        try {
            handleNetworkChange(event, network, null);
        } catch(dev_monitor$ParseException e) {}
    }

    /**
     * A null network, as from onUnavailable, refreshes every entry and logs the whole cache.
     * Otherwise a state is built for that network and merged, and caps, which may be
     * NetworkCapabilities or LinkProperties, is logged with it.
     */
    void handleNetworkChange(String event, Network network, Object caps) {
        try {
            if (network == null) {
                cache.updateNetwork(context, null);
                logEvent(event, cache);
                return;
            }
            NetworkState state = NetworkState.fromNetwork(network, context);
            cache.updateNetwork(context, state);
            logEvent(event, state, caps);
        } catch(dev_monitor$ParseException e) {}
    }

    private void updateNetwork(NetworkState state) {

        try {
            cache.updateNetwork(context, state);
        } catch(dev_monitor$ParseException e) {}

    }
        
    /**
     * Returns null when there is no active network, when it is not connected, or when no interface
     * name is found.
     */
    private NetworkState getActiveNetworkState() {
        NetworkInfo info = util.get_conn_manager(context).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            String name = util.get_active_ifname();
            if (name == null) return null;
            int seed = srvh$3.lastIndexOf();
            logger.notice(String.format(
                srvh$3.lastIndexOf(39, seed * 5 % seed == 0 ? "" : srvj$2.subSequence("", 93)),
                name, info));
            return NetworkState.createFor(name, info, context);
        }
        return null;
    }

}
