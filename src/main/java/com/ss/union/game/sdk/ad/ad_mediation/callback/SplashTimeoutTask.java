/*
 * Runnable that tells the splash listener the load timed out.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class SplashTimeoutTask implements Runnable {
    final SplashLoadCallback owner;

    SplashTimeoutTask(SplashLoadCallback splashLoadCallback) {
        owner = splashLoadCallback;
    }

    @Override
    public void run() {
        owner.listener.onTimeout();
    }
}
