/*
 * Runs a banner close in two steps: it first removes and destroys the banner through its owner,
 * then tells the app callback it closed.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerClosedTask implements Runnable {
    final BannerInteractionListener listener;

    BannerClosedTask(BannerInteractionListener bannerInteractionCallback) {
        listener = bannerInteractionCallback;
    }

    @Override
    public void run() {
        listener.bannerAd.remove();
        listener.callback.onAdClosed();

    }
}
