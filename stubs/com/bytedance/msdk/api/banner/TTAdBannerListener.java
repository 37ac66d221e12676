/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: the events of a shown banner.
 */
package com.bytedance.msdk.api.banner;

public interface TTAdBannerListener {
    void onAdClicked();

    void onAdClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onAdShow();
}
