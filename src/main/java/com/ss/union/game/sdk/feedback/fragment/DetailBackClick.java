package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Despite its name, this listener calls back on the detail fragment instead of submitting.
 */
class DetailSubmitClick implements View.OnClickListener {
    final LGUserFeedbackDetailFragment detailFragment;

    DetailSubmitClick(LGUserFeedbackDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.detailFragment.back();
    }
}
