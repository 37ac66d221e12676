/*
 * Click handler that calls the feedback fragment's onLoadData again, so its data loads a second
 * time.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    RetryClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.onLoadData();
    }
}
