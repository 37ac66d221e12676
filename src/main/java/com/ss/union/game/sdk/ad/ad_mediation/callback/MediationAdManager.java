/*
 * Holds one shared instance through which the app starts each ad load. Every load method creates
 * the mediation SDK's ad object for the activity and ad unit, wraps the listener in a matching
 * callback and starts the load. None of them returns anything, so results come only through the
 * listener.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.app.Activity;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.bytedance.msdk.api.fullscreen.TTFullScreenVideoAd;
import com.bytedance.msdk.api.reward.TTRewardedAd;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;

/**
 * The ad layer's entry: each load builds the mediation ad and the callback that hands the result
 * to the listener on the main thread.
 */
public class MediationAdManager {

    private static final MediationAdManager INSTANCE = new MediationAdManager();

    /**
     * Created once when the class loads.
     */
    public static MediationAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * True stops ads chosen from the user's data.
     */
    public void setPersonalizedAdsBlocked(boolean blocked) {
        // Passed straight to the mediation SDK's static setting.
        TTMediationAdSdk.setPersonalizedAdsBlocked(blocked);
    }

    public void loadBannerAd(Activity activity, LGMediationAdNativeBannerAdDTO bannerAdDto, LGMediationAdService.MediationBannerAdListener listener) {
        // The banner's ad unit comes from the DTO's codeID, and the whole DTO also goes to the
        // callback along with the view.
        TTBannerView bannerView = new TTBannerView(activity, bannerAdDto.codeID);
        bannerView.loadAd(new BannerLoadCallback(listener, bannerView, bannerAdDto));
    }

    public void loadRewardVideoAd(Activity activity, String adUnitId, LGMediationAdService.MediationRewardVideoAdListener listener) {
        TTRewardedAd rewardedAd = new TTRewardedAd(activity, adUnitId);
        // The reward wrapper is built before loading, so the callback can hand the app the object
        // it will show.
        rewardedAd.loadAd(new RewardVideoLoadCallback(listener, new RewardVideoAdImpl(rewardedAd)));
    }

    public void loadSplashAd(Activity activity, String adUnitId, int timeoutMs, LGMediationAdService.MediationSplashAdListener listener) {
        TTSplashAd splashAd = new TTSplashAd(activity, adUnitId);
        // timeoutMs is passed to the SDK's load unchanged.
        splashAd.loadAd(new SplashLoadCallback(listener, splashAd), timeoutMs);
    }

    public void loadFullScreenVideoAd(Activity activity, String adUnitId, LGMediationAdService.MediationFullScreenVideoAdListener listener) {
        TTFullScreenVideoAd fullScreenVideoAd = new TTFullScreenVideoAd(activity, adUnitId);
        // The controller is both the load callback and the object later handed to the listener.
        fullScreenVideoAd.loadAd(new FullScreenVideoController(fullScreenVideoAd, listener));
    }
}
