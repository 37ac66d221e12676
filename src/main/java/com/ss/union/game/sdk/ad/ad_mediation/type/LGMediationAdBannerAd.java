package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * A loaded banner. show places it in the activity's content, offset by left/top, or in a given
 * group; remove takes it away and releases it.
 */
public interface LGMediationAdBannerAd {

    void remove();

    void setInteractionCallback(InteractionCallback interactionCallback);

    void show(Activity activity, int left, int top);

    void show(ViewGroup viewGroup);

    interface InteractionCallback {
        void onAdClicked();

        void onAdClosed();

        void onAdLeftApplication();

        void onAdOpened();

        void onAdShow();
    }
}
