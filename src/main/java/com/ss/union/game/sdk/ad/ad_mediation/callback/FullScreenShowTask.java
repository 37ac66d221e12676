/*
 * Runnable that holds a full-screen video controller and an activity and later calls
 * showFullScreenVideoAd with them, on whatever thread it is posted to.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.app.Activity;

class FullScreenShowTask implements Runnable {
    final FullScreenVideoController fullScreenAd;
    final Activity activity;

    FullScreenShowTask(FullScreenVideoController fullScreenVideoController, Activity activity) {
        fullScreenAd = fullScreenVideoController;
        this.activity = activity;
    }

    @Override
    public void run() {
        fullScreenAd.showFullScreenVideoAd(activity);
    }
}
