/*
 * Wraps one mediation rewarded ad. show starts it with this object as the SDK's listener, and each
 * of the five SDK events is forwarded to the matching method of the app's interaction callback.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.app.Activity;

import com.bytedance.msdk.api.reward.TTRewardedAd;
import com.bytedance.msdk.api.reward.TTRewardedAdListener;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

/**
 * Reward video handed to the app: the mediation ad's show events go to the app's callback.
 */
public class RewardVideoAdImpl implements LGMediationAdRewardVideoAd, TTRewardedAdListener {

    private final TTRewardedAd rewardedAd;

    /**
     * Every event method reads this without a check, so it must be set before show.
     */
    private InteractionCallback callback;

    RewardVideoAdImpl(TTRewardedAd ttRewardedAd) {
        rewardedAd = ttRewardedAd;
    }

    @Override
    public void show(Activity activity) {
        // Passing this routes the SDK's show events to the forwarding methods below.
        rewardedAd.showRewardAd(activity, this);
    }

    @Override
    public void setInteractionCallback(InteractionCallback interactionCallback) {
        callback = interactionCallback;
    }

    @Override
    public void onRewardedAdShow() {
        callback.onAdShow();
    }

    @Override
    public void onRewardClick() {
        callback.onAdClicked();
    }

    @Override
    public void onRewardVerify(boolean verified) {
        callback.onRewardVerify(verified);
    }

    @Override
    public void onVideoError() {
        callback.onVideoError();
    }

    @Override
    public void onRewardedAdClosed() {
        callback.onAdClosed();
    }
}
