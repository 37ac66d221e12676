/*
 * Runnable that calls remove again once posted from a non-main thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerRemoveTask implements Runnable {
    final BannerAdImpl bannerAd;

    BannerRemoveTask(BannerAdImpl bannerAdImpl) {
        bannerAd = bannerAdImpl;
    }

    @Override
    public void run() {
        bannerAd.remove();
    }
}
