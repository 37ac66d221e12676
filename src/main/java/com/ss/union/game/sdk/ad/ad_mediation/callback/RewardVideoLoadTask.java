/*
 * Runnable that hands the stored reward video ad to the listener's load callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class RewardVideoLoadTask implements Runnable {
    final RewardVideoLoadCallback owner;

    RewardVideoLoadTask(RewardVideoLoadCallback rewardVideoLoadCallback) {
        owner = rewardVideoLoadCallback;
    }

    @Override
    public void run() {
        owner.listener.onRewardVideoAdLoad(owner.ad);
    }

}
