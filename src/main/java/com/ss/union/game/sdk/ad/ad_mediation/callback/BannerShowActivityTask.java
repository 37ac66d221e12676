/*
 * Replays show(activity, left, top) after BannerAdImpl posts it from a non-main thread. When it
 * runs on the main thread, the repeated call passes its looper check and goes on to place the
 * banner.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.app.Activity;

class BannerShowActivityTask implements Runnable {
    final BannerAdImpl bannerAd;
    final Activity activity;
    final int leftMargin;
    final int topMargin;

    BannerShowActivityTask(BannerAdImpl bannerAdImpl, Activity activity, int leftMargin, int topMargin) {
        bannerAd = bannerAdImpl;
        this.activity = activity;
        this.leftMargin = leftMargin;
        this.topMargin = topMargin;
    }

    @Override
    public void run() {
        bannerAd.show(activity, leftMargin, topMargin);
    }
}
