/*
 * Runnable that wraps the loaded banner view and DTO in a new BannerAdImpl and hands it to the
 * listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class BannerLoadTask implements Runnable {
    final BannerLoadCallback owner;

    BannerLoadTask(BannerLoadCallback bannerLoadCallback) {
        owner = bannerLoadCallback;
    }

    @Override
    public void run() {
        owner.listener.onBannerAdLoad(new BannerAdImpl(owner.bannerView, owner.dto));
    }
}
