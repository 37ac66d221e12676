/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: a full-screen video for one ad
 * unit. A load takes LOAD_MS and fails for an empty ad unit id; a loaded ad shows once, in a
 * VideoAdDialog that the user closes.
 */
package com.bytedance.msdk.api.fullscreen;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.VideoAdDialog;

public class TTFullScreenVideoAd implements Runnable {

    public static final long LOAD_MS = 500;

    private final String adUnitId;
    private TTFullScreenVideoAdLoadCallback loadCallback;
    private boolean loaded;

    public TTFullScreenVideoAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(TTFullScreenVideoAdLoadCallback callback) {
        loadCallback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(this, LOAD_MS);
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(adUnitId)) {
            loadCallback.onFullScreenVideoLoadFail(new AdError(AdError.ERROR_CODE_INVALID_AD_UNIT, "empty ad unit id"));
            return;
        }
        loaded = true;
        loadCallback.onFullScreenVideoAdLoad();
    }

    /**
     * Returns false when there is nothing loaded to show.
     */
    public boolean show(Activity activity) {
        if (!loaded || activity == null || activity.isFinishing()) {
            return false;
        }
        loaded = false;
        new VideoAdDialog(activity, "Full-screen video " + adUnitId, null).show();
        return true;
    }

}
