package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * The header's back and close buttons and the tip's later and close buttons only call the
 * fragment's close(); they change no state of their own.
 */
class UserFeedbackCloseListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    UserFeedbackCloseListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.close();
    }
}
