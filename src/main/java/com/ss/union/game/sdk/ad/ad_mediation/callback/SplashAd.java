package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.view.ViewGroup;

import com.bytedance.msdk.api.splash.TTSplashAd;

/**
 * A loaded splash ad, shown into a container the app gives.
 */
public class SplashAd {

    private final TTSplashAd ad;

    SplashAd(TTSplashAd splashAd) {
        ad = splashAd;
    }

    public void show(ViewGroup container) {
        ad.showAd(container);
    }
}
