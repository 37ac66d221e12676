/*
 * Click listener that passes each click to close on the record fragment it was constructed with.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class RecordCloseClick implements View.OnClickListener {
    final LGFeedbackRecordFragment recordFragment;

    RecordCloseClick(LGFeedbackRecordFragment fragment) {
        this.recordFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.recordFragment.close();
    }
}
