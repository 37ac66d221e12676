/*
 * Click listener that reruns the record fragment's onLoadData on each click, which restarts
 * loading the record list.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class RecordRefreshClick implements View.OnClickListener {
    final LGFeedbackRecordFragment recordFragment;

    RecordRefreshClick(LGFeedbackRecordFragment fragment) {
        this.recordFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.recordFragment.onLoadData();
    }
}
