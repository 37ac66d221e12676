/*
 * Runnable that passes the same ad object held by the load callback to the listener's cached
 * notification.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class RewardVideoCachedTask implements Runnable {
    final RewardVideoLoadCallback owner;

    RewardVideoCachedTask(RewardVideoLoadCallback rewardVideoLoadCallback) {
        owner = rewardVideoLoadCallback;
    }

    @Override
    public void run() {
        owner.listener.onRewardVideoCached(owner.ad);

    }
}
