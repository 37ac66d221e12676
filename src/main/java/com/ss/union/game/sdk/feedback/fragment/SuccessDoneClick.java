package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Same action as SuccessHomeClick: this button also jumps to the record list.
 */
class SuccessDoneClick implements View.OnClickListener {
    final LGFeedbackSubmitSuccessFragment successFragment;

    SuccessDoneClick(LGFeedbackSubmitSuccessFragment fragment) {
        this.successFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.successFragment.jumpToRecord();
    }
}
