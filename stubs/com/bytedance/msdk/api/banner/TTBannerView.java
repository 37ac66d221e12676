/*
 * Stand-in for the ad-mediation SDK, which is not rebuilt here: a banner for one ad unit. A load
 * takes LOAD_MS and fails for an empty ad unit id; the loaded banner is a placeholder with a close
 * button. It reports onAdShow when it reaches a window, a tap on it as a click that opens the ad,
 * and the close button as onAdClosed.
 */
package com.bytedance.msdk.api.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.TTMediationAdSdk;

public class TTBannerView implements Runnable, View.OnClickListener, View.OnAttachStateChangeListener {

    public static final long LOAD_MS = 500;

    private final Context context;
    private final String adUnitId;
    private TTAdBannerLoadCallBack loadCallback;
    private TTAdBannerListener listener;
    private LinearLayout banner;
    private TextView body;

    public TTBannerView(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void loadAd(TTAdBannerLoadCallBack callback) {
        loadCallback = callback;
        new Handler(Looper.getMainLooper()).postDelayed(this, LOAD_MS);
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(adUnitId)) {
            loadCallback.onAdFailedToLoad(new AdError(AdError.ERROR_CODE_INVALID_AD_UNIT, "empty ad unit id"));
            return;
        }
        banner = new LinearLayout(context);
        banner.setBackgroundColor(Color.rgb(0x1e, 0x6e, 0x3a));
        body = new TextView(context);
        body.setText(TTMediationAdSdk.adLabel("Banner " + adUnitId));
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(this);
        banner.addView(body, new LinearLayout.LayoutParams(0, -2, 1));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(this);
        banner.addView(close);
        banner.addOnAttachStateChangeListener(this);
        loadCallback.onAdLoaded();
    }

    public View getBannerView() {
        return banner;
    }

    public void setTTAdBannerListener(TTAdBannerListener bannerListener) {
        listener = bannerListener;
    }

    public void destroy() {
        if (banner != null) {
            banner.removeOnAttachStateChangeListener(this);
        }
        banner = null;
        listener = null;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == body) {
            listener.onAdClicked();
            listener.onAdOpened();
        } else {
            listener.onAdClosed();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
