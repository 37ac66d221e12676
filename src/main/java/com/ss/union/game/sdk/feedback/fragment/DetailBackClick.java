/*
 * Click listener that passes each click to the back method of the detail fragment fixed at
 * construction. The clicked view is ignored, so one instance can serve several views.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Goes back from the detail fragment.
 */
class DetailBackClick implements View.OnClickListener {
    final LGUserFeedbackDetailFragment detailFragment;

    DetailBackClick(LGUserFeedbackDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.detailFragment.back();
    }
}
