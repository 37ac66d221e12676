/*
 * Runnable that wraps the loaded splash in a new SplashAd and hands it to the listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class SplashLoadTask implements Runnable {
    final SplashLoadCallback owner;

    SplashLoadTask(SplashLoadCallback splashLoadCallback) {
        owner = splashLoadCallback;
    }

    @Override
    public void run() {
        owner.listener.onSplashAdLoad(new SplashAd(owner.ad));
    }
}
