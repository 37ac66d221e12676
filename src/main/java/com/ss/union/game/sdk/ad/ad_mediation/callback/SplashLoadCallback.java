/*
 * Relays splash load success, failure and timeout from the mediation SDK to the app listener. Each
 * event goes through a main-looper Handler as its own Runnable. On success the stored TTSplashAd
 * is wrapped in a new SplashAd before delivery.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.splash.TTSplashAd;
import com.bytedance.msdk.api.splash.TTSplashAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.common.util.log.Logger;

class SplashLoadCallback implements TTSplashAdLoadCallback {

    final LGMediationAdService.MediationSplashAdListener listener;
    final TTSplashAd ad;
    private Handler handler;

    SplashLoadCallback(LGMediationAdService.MediationSplashAdListener splashAdListener, TTSplashAd splashAd) {
        listener = splashAdListener;
        ad = splashAd;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onAdLoadTimeout() {
        Logger.log(BannerAdImpl.LOG_TAG, "loadSplashAd() timeout");
        // Timeout is reported through its own listener method, not as an error code.
        handler.post(new SplashTimeoutTask(this));
    }

    @Override
    public void onSplashAdLoadFail(AdError adError) {
        int code = adError.code;
        // A null or empty message becomes an empty string before it is posted.
        String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        Logger.log(BannerAdImpl.LOG_TAG, "loadSplashAd() fail " + adError.toString());
        handler.post(new SplashErrorTask(this, code, message));
    }

    @Override
    public void onSplashAdLoadSuccess() {
        Logger.log(BannerAdImpl.LOG_TAG, "loadSplashAd() load success");
        handler.post(new SplashLoadTask(this));
    }
}
