package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Dismisses the current fragment first, then opens the leave-message screen.
 */
class SubmitClickListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    SubmitClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.close();
        this.fragment.showLeaveMessage();
    }
}
