/*
 * Click listener on the submit-success screen that passes each click to that fragment's back
 * method.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class SuccessBackClick implements View.OnClickListener {
    final LGFeedbackSubmitSuccessFragment successFragment;

    SuccessBackClick(LGFeedbackSubmitSuccessFragment fragment) {
        this.successFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.successFragment.back();
    }
}
