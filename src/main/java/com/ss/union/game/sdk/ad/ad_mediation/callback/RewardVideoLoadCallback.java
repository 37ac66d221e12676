/*
 * Turns the three reward video load events into Runnables posted on a main-looper Handler, so the
 * app listener receives load, cached and error callbacks on the main thread. The tasks run in the
 * order they were posted. The ad passed in at construction is handed unchanged to both the load
 * and cached callbacks.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.TTRewardedAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;
import com.ss.union.game.sdk.common.util.log.Logger;

class RewardVideoLoadCallback implements TTRewardedAdLoadCallback {
    final LGMediationAdService.MediationRewardVideoAdListener listener;
    final LGMediationAdRewardVideoAd ad;
    private Handler handler;

    RewardVideoLoadCallback(LGMediationAdService.MediationRewardVideoAdListener rewardVideoAdListener, LGMediationAdRewardVideoAd rewardVideoAd) {
        listener = rewardVideoAdListener;
        ad = rewardVideoAd;
        // Created with the main looper, so delivery does not depend on which thread constructs
        // this callback.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onRewardVideoAdLoad() {
        // Logs under the banner's tag, like the other load callbacks.
        Logger.log(BannerAdImpl.LOG_TAG, "loadRewardVideoAd() AdLoaded");
        handler.post(new RewardVideoLoadTask(this));
    }

    @Override
    public void onRewardVideoCached() {
        Logger.log(BannerAdImpl.LOG_TAG, "loadRewardVideoAd() Cached");
        handler.post(new RewardVideoCachedTask(this));
    }

    @Override
    public void onRewardVideoLoadFail(AdError adError) {
        int code = adError.code;
        // Null or empty SDK messages become an empty string, so onError never receives null.
        String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        Logger.log(BannerAdImpl.LOG_TAG, "loadRewardVideoAd() fail " + adError.toString());
        handler.post(new RewardVideoErrorTask(this, code, message));
    }

}
