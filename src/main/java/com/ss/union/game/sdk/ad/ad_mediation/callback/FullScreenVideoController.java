/*
 * Serves both as the load callback given to the mediation full-screen video and as the handle the
 * app later shows. Load success and failure are logged, then posted to the main thread as tasks
 * that call the listener; the success task passes this controller. Showing runs on the main
 * thread, and a call from any other thread is reposted there.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.app.Activity;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.fullscreen.TTFullScreenVideoAd;
import com.bytedance.msdk.api.fullscreen.TTFullScreenVideoAdLoadCallback;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.common.util.log.Logger;

/**
 * A full-screen video: its own load callback, which hands itself to the listener on the main
 * thread, and the ad the app then shows.
 */
public class FullScreenVideoController implements TTFullScreenVideoAdLoadCallback {
    final TTFullScreenVideoAd ad;
    final LGMediationAdService.MediationFullScreenVideoAdListener listener;

    FullScreenVideoController(TTFullScreenVideoAd fullScreenVideoAd, LGMediationAdService.MediationFullScreenVideoAdListener fullScreenVideoAdListener) {
        ad = fullScreenVideoAd;
        listener = fullScreenVideoAdListener;
    }

    @Override
    public void onFullScreenVideoAdLoad() {
        Logger.log(BannerAdImpl.LOG_TAG, "loadFullScreenVideoAd() AdLoaded");
        MainThreadUtils.post(new FullScreenLoadTask(this));
    }

    @Override
    public void onFullScreenVideoLoadFail(AdError adError) {
        // A null or empty SDK message becomes "", so the listener's onError never sees null.
        String message = TextUtils.isEmpty(adError.message) ? "" : adError.message;
        Logger.log(BannerAdImpl.LOG_TAG, "loadFullScreenVideoAd() fail " + adError.toString());
        MainThreadUtils.post(new FullScreenErrorTask(this, adError.code, message));
    }

    public void showFullScreenVideoAd(Activity activity) {
        // Off the main thread, the show is reposted with the activity, and this call returns
        // without showing.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadUtils.post(new FullScreenShowTask(this, activity));
            return;
        }
        Logger.log(BannerAdImpl.LOG_TAG, "show FullScreenVideoAd " + ad.show(activity));
    }
}
