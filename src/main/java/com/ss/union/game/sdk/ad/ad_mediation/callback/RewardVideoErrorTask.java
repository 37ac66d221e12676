/*
 * Carries a reward video load failure's code and message to the listener. The message is already
 * turned into an empty string when the SDK gave null or empty.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class RewardVideoErrorTask implements Runnable {
    final RewardVideoLoadCallback owner;
    final int code;
    final String message;

    RewardVideoErrorTask(RewardVideoLoadCallback rewardVideoLoadCallback, int code, String message) {
        owner = rewardVideoLoadCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }
}
