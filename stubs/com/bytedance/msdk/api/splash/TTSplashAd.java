/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: a splash ad for one ad unit. A load
 * takes LOAD_MS; a shorter timeout ends it with onAdLoadTimeout, and an empty ad unit id fails.
 * showAd fills the container with a placeholder.
 */
package com.bytedance.msdk.api.splash;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTSplashAd implements Runnable {

    public static final long LOAD_MS = 500;

    private final String adUnitId;
    private TTSplashAdLoadCallback loadCallback;
    private int timeoutMs;
    private boolean loaded;

    public TTSplashAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(TTSplashAdLoadCallback callback, int timeoutMs) {
        loadCallback = callback;
        this.timeoutMs = timeoutMs;
        new Handler(Looper.getMainLooper()).postDelayed(this, Math.min(LOAD_MS, timeoutMs));
    }

    @Override
    public void run() {
        if (timeoutMs < LOAD_MS) {
            loadCallback.onAdLoadTimeout();
        } else if (TextUtils.isEmpty(adUnitId)) {
            loadCallback.onSplashAdLoadFail(new AdError(AdError.ERROR_CODE_INVALID_AD_UNIT, "empty ad unit id"));
        } else {
            loaded = true;
            loadCallback.onSplashAdLoadSuccess();
        }
    }

    public void showAd(ViewGroup container) {
        if (!loaded || container == null) {
            return;
        }
        TextView splash = new TextView(container.getContext());
        splash.setText(TTMediationAdSdk.adLabel("Splash " + adUnitId));
        splash.setTextColor(Color.WHITE);
        splash.setBackgroundColor(Color.rgb(0x8c, 0x3a, 0x1e));
        splash.setGravity(Gravity.CENTER);
        container.addView(splash, new ViewGroup.LayoutParams(-1, -1));
    }
}
