/*
 * Runnable that forwards the banner's opened event to the app's interaction callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerOpenedTask implements Runnable {
    final BannerInteractionListener listener;

    BannerOpenedTask(BannerInteractionListener bannerInteractionCallback) {
        listener = bannerInteractionCallback;
    }

    @Override
    public void run() {
        listener.callback.onAdOpened();
    }
}
