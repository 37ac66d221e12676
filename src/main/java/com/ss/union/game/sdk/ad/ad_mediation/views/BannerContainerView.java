package com.ss.union.game.sdk.ad.ad_mediation.views;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Holds a banner view, centred, at the offsets it was shown with.
 */
public class BannerContainerView extends FrameLayout {

    private int leftMargin;
    private int topMargin;

    public BannerContainerView(Context context) {
        super(context);
    }

    public BannerContainerView withMargins(int left, int top) {
        leftMargin = left;
        topMargin = top;
        return this;
    }
}
