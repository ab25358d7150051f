/*
 * Receives ConnectivityManager callbacks and turns each into a call on the watcher. Capability and
 * link-property changes go to handleNetworkChange with their extra object. Losing, lost and
 * unavailable go to handleNetworkEvent, and onUnavailable passes a null network so the watcher
 * only refreshes. onAvailable instead starts a task, kept in pendingTasks so that stopping can
 * cancel it, which polls until network info appears and then reports.
 */
package com.selvirio.zenvetra.infra;

import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Forwards NetworkCallback events to ConnectivityWatcher's network change handling.
 */
class NetworkCallbackAdapter extends ConnectivityManager.NetworkCallback {
    final ConnectivityWatcher tracker;
    
    NetworkCallbackAdapter(ConnectivityWatcher tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onAvailable(Network network) {
        // Waits for the network info in a separate task
        tracker.pendingTasks.add(etask.run(() -> waitForNetworkInfo(network)));
    }
    
    @Override
    public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
        // Forward with capabilities for additional information
        int seed = srvj$2.subSequence();
        tracker.handleNetworkChange(srvj$2.subSequence(
            seed * 5 % seed != 0 ? srvh$3.lastIndexOf(12, "") : "", 6), network, networkCapabilities);
    }
    
    @Override
    public void onLinkPropertiesChanged(Network network, LinkProperties lp) {
        // Forward with link properties for additional information
        int seed = srvj$2.subSequence();
        tracker.handleNetworkChange(srvj$2.subSequence(
            seed * 3 % seed != 0 ? srvj$2.subSequence("", 15) : "", 18), network, lp);
    }

    @Override
    public void onLosing(Network network, int maxMsToLive) {
        try {
            int seed = srvj$2.subSequence();
            tracker.handleNetworkEvent(srvj$2.subSequence(
                seed * 3 % seed != 0 ? srvj$2.subSequence("", 110) : "", -47), network);
        } catch(dev_monitor$ParseException e) {}
    }
    
    @Override
    public void onLost(Network network) {
        int seed = srvh$3.lastIndexOf();
        tracker.handleNetworkEvent(srvh$3.lastIndexOf(279,
            seed * 2 % seed != 0 ? srvh$3.lastIndexOf(107, "") : ""), network);
    }
    
    @Override
    public void onUnavailable() {
        int seed = srvh$3.lastIndexOf();
        // There is no network object here, so null makes the watcher refresh all entries.
        tracker.handleNetworkEvent(srvh$3.lastIndexOf(16,
            seed * 2 % seed == 0 ? "" : srvj$2.subSequence("", 112)), null);
    }

    /**
     * The wait grows 10, 20, …, 100 ms, ten sleeps and at most 550 ms in all. The event is
     * reported even if the info is still null then; an interrupt returns without reporting.
     */
    private void waitForNetworkInfo(Network network) {
        int seed = srvj$2.subSequence();
        ConnectivityManager connectivityManager = 
            (ConnectivityManager) tracker.context.getSystemService(srvj$2.subSequence(
                seed * 3 % seed != 0 ? srvh$3.lastIndexOf(15, "") : "", 30));
        int attempts = 0;

        // Sleeps 10, 20, 30... ms until the network info shows up
        while (connectivityManager.getNetworkInfo(network) == null && attempts < 100) {
            attempts += 10;
            try {
                Thread.sleep(attempts);
            } catch (InterruptedException e) {
                return;
            }
        }

        seed = srvj$2.subSequence();
        tracker.handleNetworkEvent(srvj$2.subSequence(
            seed * 3 % seed != 0 ? srvj$2.subSequence("", 51) : "", 87), network);

    }
    
}
