/*
 * Click listener on the submit-success screen that passes each click to the fragment's
 * jumpToRecord method.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class SuccessRecordClick implements View.OnClickListener {
    final LGFeedbackSubmitSuccessFragment successFragment;

    SuccessRecordClick(LGFeedbackSubmitSuccessFragment fragment) {
        this.successFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.successFragment.jumpToRecord();
    }
}
