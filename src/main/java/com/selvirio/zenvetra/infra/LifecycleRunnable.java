/*
 * Runs one of two RewardManager static methods on the stored manager. Kind 0 calls callApplyState,
 * and every other kind calls callFinishSyncTask, so an unexpected kind silently falls through to
 * the second.
 */
package com.selvirio.zenvetra.infra;

public final class LifecycleRunnable implements Runnable {
    public final int kind;
    public final RewardManager target;

    public LifecycleRunnable(RewardManager target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        RewardManager rewardManager;
        switch (this.kind) {
            case 0:
                rewardManager = this.target;
                RewardManager.callApplyState(rewardManager);
                return;
            default:
                rewardManager = this.target;
                RewardManager.callFinishSyncTask(rewardManager);
                return;
        }
    }
}
