package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Clicking the close button only calls the fragment's close(); it changes no state of its own.
 */
class UserFeedbackCloseListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    UserFeedbackCloseListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.close();
    }
}
