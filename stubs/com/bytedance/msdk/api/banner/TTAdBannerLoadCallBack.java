/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: a banner load's outcome.
 */
package com.bytedance.msdk.api.banner;

import com.bytedance.msdk.api.AdError;

public interface TTAdBannerLoadCallBack {
    void onAdFailedToLoad(AdError adError);

    void onAdLoaded();
}
