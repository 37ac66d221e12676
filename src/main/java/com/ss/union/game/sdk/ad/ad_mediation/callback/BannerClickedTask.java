/*
 * Runnable that forwards a banner click to the app's interaction callback once the listener's
 * posted task runs.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerClickedTask implements Runnable {
    final BannerInteractionListener listener;

    BannerClickedTask(BannerInteractionListener bannerInteractionCallback) {
        listener = bannerInteractionCallback;
    }

    @Override
    public void run() {
        listener.callback.onAdClicked();
    }
}
