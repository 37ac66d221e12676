/*
 * Click listener that calls back on the record fragment it was built with. It does not open any
 * new screen.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class RecordAddClick implements View.OnClickListener {
    final LGFeedbackRecordFragment recordFragment;

    RecordAddClick(LGFeedbackRecordFragment fragment) {
        this.recordFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.recordFragment.back();
    }
}
