/*
 * Click listener that reloads the detail with loadDetail(false). DetailRefreshTask makes the same
 * call with true.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class DetailRetryClick implements View.OnClickListener {
    final LGUserFeedbackDetailFragment detailFragment;

    DetailRetryClick(LGUserFeedbackDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.detailFragment.loadDetail(false);
    }
}
