/*
 * Runs a queued action on a RewardManager. Kind 0 runs callStopTracking and any other value runs
 * callFinishLoadTask, so all kinds other than 0 behave identically here.
 */
package com.selvirio.zenvetra.infra;

public final class LifecycleTask implements Runnable {
    public final int kind;
    public final RewardManager target;

    public LifecycleTask(RewardManager target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        RewardManager rewardManager;
        switch (this.kind) {
            case 0:
                rewardManager = this.target;
                RewardManager.callStopTracking(rewardManager);
                return;
            default:
                rewardManager = this.target;
                RewardManager.callFinishLoadTask(rewardManager);
                return;
        }
    }
}
