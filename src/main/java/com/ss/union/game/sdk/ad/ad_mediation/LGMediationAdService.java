package com.ss.union.game.sdk.ad.ad_mediation;

import com.ss.union.game.sdk.ad.ad_mediation.callback.FullScreenVideoController;
import com.ss.union.game.sdk.ad.ad_mediation.callback.SplashAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

/**
 * The listeners an app hands to MediationAdManager's loads. Each one is called on the main thread,
 * and onError never receives a null message.
 */
public interface LGMediationAdService {

    interface MediationBannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(LGMediationAdBannerAd ad);
    }

    interface MediationRewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad);

        /**
         * The video is on the device: the ad can be shown now.
         */
        void onRewardVideoCached(LGMediationAdRewardVideoAd ad);
    }

    interface MediationSplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        void onSplashAdLoad(SplashAd ad);
    }

    interface MediationFullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(FullScreenVideoController ad);
    }
}
