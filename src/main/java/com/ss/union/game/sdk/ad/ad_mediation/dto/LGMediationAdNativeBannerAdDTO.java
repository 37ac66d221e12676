package com.ss.union.game.sdk.ad.ad_mediation.dto;

import android.view.ViewGroup;

/**
 * What a banner load asks for: the ad unit and the size of the banner's container, by default as
 * wide as its parent and as high as the banner.
 */
public class LGMediationAdNativeBannerAdDTO {

    public String codeID;

    public ExpectedImageSize expectedImageSize =
            new ExpectedImageSize(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    public static class ExpectedImageSize {
        public int width;
        public int height;

        public ExpectedImageSize(int width, int height) {
            this.width = width;
            this.height = height;
        }
    }
}
