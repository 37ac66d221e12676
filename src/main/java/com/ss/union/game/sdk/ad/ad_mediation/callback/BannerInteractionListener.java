/*
 * Each of the five banner events becomes its own Runnable: clicked, closed, left application,
 * opened and shown. Logging happens on the thread the SDK calls on. The app callback runs only
 * when the posted task does, and the task reads this listener's fields at that time.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import com.bytedance.msdk.api.banner.TTAdBannerListener;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.common.util.log.Logger;

/**
 * Receives mediation banner interaction events, logs each one, and hands it to the app callback
 * through MainThreadUtils.post. A close event also removes the banner from its parent.
 */
class BannerInteractionListener implements TTAdBannerListener {
    /**
     * Used only by close handling, which removes this banner before notifying the app.
     */
    final BannerAdImpl bannerAd;
    /**
     * Called without a null check by every posted task.
     */
    final LGMediationAdBannerAd.InteractionCallback callback;

    BannerInteractionListener(BannerAdImpl bannerAdImpl, LGMediationAdBannerAd.InteractionCallback interactionCallback) {
        bannerAd = bannerAdImpl;
        callback = interactionCallback;
    }

    @Override
    public void onAdClicked() {
        Logger.log(BannerAdImpl.LOG_TAG, "show BannerAd onAdClicked");
        MainThreadUtils.post(new BannerClickedTask(this));
    }

    @Override
    public void onAdClosed() {
        Logger.log(BannerAdImpl.LOG_TAG, "show BannerAd onAdClosed");
        // Close is the one event that does more than notify: BannerClosedTask removes the banner
        // first.
        MainThreadUtils.post(new BannerClosedTask(this));
    }

    @Override
    public void onAdLeftApplication() {
        Logger.log(BannerAdImpl.LOG_TAG, "show BannerAd onAdLeftApplication");
        MainThreadUtils.post(new BannerLeftAppTask(this));
    }

    @Override
    public void onAdOpened() {
        Logger.log(BannerAdImpl.LOG_TAG, "show BannerAd onAdOpened");
        MainThreadUtils.post(new BannerOpenedTask(this));
    }

    @Override
    public void onAdShow() {
        Logger.log(BannerAdImpl.LOG_TAG, "show BannerAd onAdShow");
        MainThreadUtils.post(new BannerShowEventTask(this));
    }
}
