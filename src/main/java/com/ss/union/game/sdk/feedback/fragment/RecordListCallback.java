/*
 * Maps the result of loading the record list onto one of three states of the record fragment. A
 * failure shows the no-network view, a non-empty list shows the records, and a null or empty list
 * shows the empty view.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.module.FeedbackRecord;

import java.util.List;

class RecordListCallback implements FeedbackCallback<List<FeedbackRecord>> {
    final LGFeedbackRecordFragment recordFragment;

    RecordListCallback(LGFeedbackRecordFragment fragment) {
        this.recordFragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        // Every failure code, not only network errors, is logged here and ends on the no-network
        // view.
        Logger.log("Feedback", "\u62c9\u53d6\u53cd\u9988\u8bb0\u5f55\u5931\u8d25: " + code + ",message=" + msg);
        this.recordFragment.showNoNetwork();
    }

    @Override
    public void onSuccess(List<FeedbackRecord> records) {
        if (records != null && !records.isEmpty()) {
            this.recordFragment.showRecords(records);
        } else {
            this.recordFragment.showEmptyView();
        }
    }
}
