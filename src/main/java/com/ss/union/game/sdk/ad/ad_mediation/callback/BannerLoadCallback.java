/*
 * Receives the mediation SDK's banner load result and re-posts it through a Handler on the main
 * looper. The app listener therefore hears onBannerAdLoad or onError on the main thread. On
 * success a new BannerAdImpl is built from the banner view and DTO held here.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.banner.TTAdBannerLoadCallBack;
import com.bytedance.msdk.api.banner.TTBannerView;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.common.util.log.Logger;

class BannerLoadCallback implements TTAdBannerLoadCallBack {

    final LGMediationAdService.MediationBannerAdListener listener;
    final TTBannerView bannerView;
    final LGMediationAdNativeBannerAdDTO dto;
    private Handler handler;

    BannerLoadCallback(LGMediationAdService.MediationBannerAdListener bannerAdListener, TTBannerView ttBannerView, LGMediationAdNativeBannerAdDTO bannerAdDto) {
        listener = bannerAdListener;
        bannerView = ttBannerView;
        dto = bannerAdDto;
        // Bound to the main looper, so posted tasks run on the main thread whichever thread builds
        // this callback.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdFailedToLoad(AdError adError) {
        int code = adError.code;
        // A null or empty SDK message becomes an empty string, so the listener never receives
        // null. For example, an error with message null arrives as "".
        String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        Logger.log(BannerAdImpl.LOG_TAG, "loadBannerAd() fail " + adError.toString());
        handler.post(new BannerErrorTask(this, code, message));
    }

    @Override
    public void onAdLoaded() {
        Logger.log(BannerAdImpl.LOG_TAG, "loadBannerAd() AdLoaded");
        // The BannerAdImpl is built inside the posted task, on the main thread, not here.
        handler.post(new BannerLoadTask(this));
    }

}
