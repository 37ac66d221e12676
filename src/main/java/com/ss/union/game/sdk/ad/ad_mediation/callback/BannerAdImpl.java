/*
 * Wraps a loaded mediation banner so the app can place it in a view tree, receive its interaction
 * events and take it down again. Each public entry point first compares the current looper with
 * the main looper; when they differ, it posts a task that calls the same method again and returns.
 * Both show variants end in showInParent, which puts the banner view inside a new
 * BannerContainerView. That container is sized from the DTO's expected image size and offset by
 * the given margins. remove depends on the parent group and container recorded during a successful
 * show, so it only logs and returns if no show has succeeded yet.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.banner.TTBannerView;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.views.BannerContainerView;
import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.common.util.log.Logger;

public class BannerAdImpl implements LGMediationAdBannerAd {
    /**
     * Log tag used by the banner, reward video and splash callback classes in this package.
     */
    public static final String LOG_TAG = "fun_ad_Mediation 网盟广告";

    /**
     * Source of the banner's inner view. It also receives the interaction listener and is
     * destroyed on remove.
     */
    private TTBannerView bannerView;

    private LGMediationAdNativeBannerAdDTO dto;

    /**
     * Created fresh on each successful show and still null before one.
     */
    private BannerContainerView container;

    private ViewGroup parentView;

    public BannerAdImpl(TTBannerView ttBannerView, LGMediationAdNativeBannerAdDTO bannerAdDto) {
        bannerView = ttBannerView;
        dto = bannerAdDto;
    }

    /**
     * Runs on the main thread, because each caller checks its looper first. Every guard below logs
     * and returns with no state changed. A banner view that already has a parent, for example from
     * an earlier show, is never moved. Example: left=20 and top=40 give a container with
     * leftMargin 20 and topMargin 40, sized to dto.expectedImageSize.
     */
    private void showInParent(ViewGroup viewGroup, int left, int top) {
        Logger.log(LOG_TAG, "show BannerAd inner");
        if (viewGroup == null) {
            Logger.log(LOG_TAG, "show BannerAd parent = null");
            return;
        }
        if (viewGroup.getContext() == null) {
            Logger.log(LOG_TAG, "show BannerAd parent.getContext() = null");
            return;
        }
        View bannerViewObj = bannerView.getBannerView();
        if (bannerViewObj == null) {
            Logger.log(LOG_TAG, "show BannerAd banner = null");
            return;
        }
        if (bannerViewObj.getParent() != null) {
            Logger.log(LOG_TAG, "show BannerAd had parent");
            return;
        }
        // Recorded only when the banner is added, so a repeated show into another group leaves
        // remove() the group the banner is in.
        parentView = viewGroup;
        // The banner keeps its own wrap-content size and sits centred inside the fixed-size
        // container.
        bannerViewObj.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        container = new BannerContainerView(viewGroup.getContext()).withMargins(left, top);
        // The container takes the DTO's expected width and height, not the banner's measured size.
        ViewGroup.MarginLayoutParams containerParams = new ViewGroup.MarginLayoutParams(dto.expectedImageSize.width, dto.expectedImageSize.height);
        containerParams.topMargin = top;
        containerParams.leftMargin = left;
        container.setLayoutParams(containerParams);
        container.addView(bannerViewObj);
        viewGroup.addView(container);
        Logger.log(LOG_TAG, "show BannerAd addView success");
    }

    @Override
    public void remove() {
        // Off the main thread, removal is queued through BannerRemoveTask, so it has not happened
        // yet when this call returns.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadUtils.post(new BannerRemoveTask(this));
            return;
        }
        Logger.log(LOG_TAG, "remove BannerAd");
        if (parentView == null) {
            Logger.log(LOG_TAG, "remove BannerAd mParent is null");
            return;
        }
        // The container's children are cleared before the banner is destroyed, and only then is
        // the container detached. A failure in destroy is swallowed so detaching still happens,
        // and any other failure is only logged. parentView and container are not reset, so a
        // second remove repeats these steps on the same objects.
        try {
            if (container != null) {
                container.removeAllViews();
            }
            try {
                bannerView.destroy();
            } catch (Throwable ignored) {
            }
            parentView.removeView(container);
            Logger.log(LOG_TAG, "remove BannerAd success");
        } catch (Throwable th) {
            Logger.log(LOG_TAG, "remove BannerAd error " + th.getMessage());
        }
    }

    @Override
    public void setInteractionCallback(InteractionCallback interactionCallback) {
        // Replaces any listener set earlier on the banner. Close events from this listener also
        // call remove on this object.
        bannerView.setTTAdBannerListener(new BannerInteractionListener(this, interactionCallback));
    }

    @Override
    public void show(Activity activity, int left, int top) {
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadUtils.post(new BannerShowActivityTask(this, activity, left, top));
            return;
        }
        Logger.log(LOG_TAG, "show BannerAd activity" + left + " " + top);
        // A null activity, a missing window or a missing decor view is only logged, and nothing is
        // shown.
        if (activity == null) {
            Logger.log(LOG_TAG, "show BannerAd activity = null");
        } else if (activity.getWindow() == null || activity.getWindow().getDecorView() == null) {
            Logger.log(LOG_TAG, "show BannerAd window = null");
        } else {
            if (activity.getWindow().getDecorView() == null) {
                Logger.log(LOG_TAG, "show BannerAd decorView = null");
            } else {
                // The banner goes into the window's content view, offset by left/top.
                showInParent((ViewGroup) activity.getWindow().getDecorView().findViewById(android.R.id.content), left, top);
            }
        }
    }

    @Override
    public void show(ViewGroup viewGroup) {
        // The group variant always places the container at offset 0,0.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            MainThreadUtils.post(new BannerShowGroupTask(this, viewGroup));
            return;
        }
        Logger.log(LOG_TAG, "show BannerAd parent");
        showInParent(viewGroup, 0, 0);
    }
}
