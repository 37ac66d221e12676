/*
 * Click listener on the submit-success screen that passes each click to close on the fragment
 * given at construction.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class SuccessCloseClick implements View.OnClickListener {
    final LGFeedbackSubmitSuccessFragment successFragment;

    SuccessCloseClick(LGFeedbackSubmitSuccessFragment fragment) {
        this.successFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.successFragment.close();
    }
}
