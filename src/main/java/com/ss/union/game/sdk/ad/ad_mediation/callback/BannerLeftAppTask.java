/*
 * Runnable that forwards the banner's left-application event to the app's interaction callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerLeftAppTask implements Runnable {
    final BannerInteractionListener listener;

    BannerLeftAppTask(BannerInteractionListener bannerInteractionCallback) {
        listener = bannerInteractionCallback;
    }

    @Override
    public void run() {
        listener.callback.onAdLeftApplication();
    }
}
