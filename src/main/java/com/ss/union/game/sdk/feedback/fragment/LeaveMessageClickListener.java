/*
 * Click handler that closes the feedback fragment first and only then asks it to show the
 * leave-message dialog.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class LeaveMessageClickListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    LeaveMessageClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.close();
        this.fragment.showLeaveMessage();
    }
}
