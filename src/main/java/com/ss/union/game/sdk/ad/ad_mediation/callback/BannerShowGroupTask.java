/*
 * Runnable that replays show(group) for BannerAdImpl when that call began off the main thread.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.view.ViewGroup;

class BannerShowGroupTask implements Runnable {
    final BannerAdImpl bannerAd;
    final ViewGroup group;

    BannerShowGroupTask(BannerAdImpl bannerAdImpl, ViewGroup group) {
        bannerAd = bannerAdImpl;
        this.group = group;
    }

    @Override
    public void run() {
        bannerAd.show(group);
    }
}
