package com.ss.union.game.sdk.ad.ad_mediation.type;

import android.app.Activity;

/**
 * A loaded reward video. It is shown once; its events reach the interaction callback on the main
 * thread.
 */
public interface LGMediationAdRewardVideoAd {

    void show(Activity activity);

    void setInteractionCallback(InteractionCallback interactionCallback);

    interface InteractionCallback {
        void onAdShow();

        void onAdClicked();

        void onRewardVerify(boolean verified);

        void onVideoError();

        void onAdClosed();
    }
}
