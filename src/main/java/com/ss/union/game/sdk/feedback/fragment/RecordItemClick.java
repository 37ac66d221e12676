/*
 * Opens the detail screen for one feedback record when its list item is clicked. The item's
 * new-reply marker is hidden first.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.os.Bundle;
import android.view.View;

import com.ss.union.game.sdk.feedback.module.FeedbackRecord;

class RecordItemClick implements View.OnClickListener {
    final LGFeedbackRecordFragment.ItemViewHolder recordHolder;
    final FeedbackRecord feedbackRecord;

    RecordItemClick(LGFeedbackRecordFragment.ItemViewHolder holder, FeedbackRecord record) {
        this.recordHolder = holder;
        this.feedbackRecord = record;
    }

    @Override
    public void onClick(View v) {
        this.recordHolder.newReplyView.setVisibility(View.GONE);
        Bundle bundle = new Bundle();
        // The record id travels under key_feedback_id in the bundle that newInstance receives.
        bundle.putLong("key_feedback_id", this.feedbackRecord.id);
        this.recordHolder.getFragment().startFragment(LGUserFeedbackDetailFragment.newInstance(bundle));
    }
}
