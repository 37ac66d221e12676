/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: a reward video for one ad unit. A
 * load takes LOAD_MS and fails for an empty ad unit id; a loaded ad shows once, in a VideoAdDialog,
 * and the reward is verified when the video has played to its end.
 */
package com.bytedance.msdk.api.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.VideoAdDialog;

public class TTRewardedAd implements Runnable, VideoAdDialog.Events {

    public static final long LOAD_MS = 500;

    private final String adUnitId;
    private TTRewardedAdLoadCallback loadCallback;
    private TTRewardedAdListener listener;
    private boolean loaded;

    public TTRewardedAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(TTRewardedAdLoadCallback callback) {
        loadCallback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(this, LOAD_MS);
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(adUnitId)) {
            loadCallback.onRewardVideoLoadFail(new AdError(AdError.ERROR_CODE_INVALID_AD_UNIT, "empty ad unit id"));
            return;
        }
        loaded = true;
        loadCallback.onRewardVideoAdLoad();
        loadCallback.onRewardVideoCached();
    }

    public void showRewardAd(Activity activity, TTRewardedAdListener rewardedAdListener) {
        listener = rewardedAdListener;
        if (!loaded || activity == null || activity.isFinishing()) {
            listener.onVideoError();
            return;
        }
        loaded = false;
        new VideoAdDialog(activity, "Rewarded video " + adUnitId, this).show();
    }

    @Override
    public void onShow() {
        listener.onRewardedAdShow();
    }

    @Override
    public void onClick() {
        listener.onRewardClick();
    }

    @Override
    public void onComplete() {
        listener.onRewardVerify(true);
    }

    @Override
    public void onClose() {
        listener.onRewardedAdClosed();
    }
}
