package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Does the same as the close listener: the back button also just calls close().
 */
class UserFeedbackBackListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    UserFeedbackBackListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.close();
    }
}
