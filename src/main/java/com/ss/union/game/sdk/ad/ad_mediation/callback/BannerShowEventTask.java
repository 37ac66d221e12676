/*
 * Runnable that forwards the banner's shown event to the app's interaction callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerShowEventTask implements Runnable {
    final BannerInteractionListener listener;

    BannerShowEventTask(BannerInteractionListener bannerInteractionCallback) {
        listener = bannerInteractionCallback;
    }

    @Override
    public void run() {
        listener.callback.onAdShow();
    }
}
