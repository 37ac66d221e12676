/*
 * Receives the result of a feedback-detail load and updates the detail fragment. The refreshAfter
 * flag is passed to showDetail unchanged. Both outcomes end with hideLoading, so a load that
 * started with the indicator shown always clears it.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

import com.ss.union.game.sdk.shared.utils.ToastManager;
import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.module.FeedbackDetail;

class DetailLoadCallback implements FeedbackCallback<FeedbackDetail> {
    final LGUserFeedbackDetailFragment detailFragment;
    final boolean refreshAfter;

    DetailLoadCallback(LGUserFeedbackDetailFragment fragment, boolean refresh) {
        this.detailFragment = fragment;
        this.refreshAfter = refresh;
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("Feedback", "code = " + code + "---message = " + msg);
        // On failure the tools row is hidden, since there is no loaded detail for it to act on.
        // The server message is then shown as a toast.
        this.detailFragment.toolsLayout.setVisibility(View.GONE);
        ToastManager.getInstance().show(msg);
        this.detailFragment.hideLoading();
    }

    @Override
    public void onSuccess(FeedbackDetail detail) {
        // showDetail binds the list, then the tools row shows the saved vote, then loading hides.
        this.detailFragment.showDetail(this.refreshAfter, detail);
        this.detailFragment.updateThumbs(detail);
        this.detailFragment.hideLoading();
    }
}
