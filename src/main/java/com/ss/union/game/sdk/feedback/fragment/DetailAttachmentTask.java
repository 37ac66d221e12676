package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.adapter.FeedbackDetailAdapter;

/**
 * Runnable that refreshes the given adapter; the stored fragment is held but not used by run.
 */
class DetailAttachmentTask implements Runnable {
    final LGUserFeedbackDetailFragment detailFragment;
    final FeedbackDetailAdapter adapter;

    DetailAttachmentTask(LGUserFeedbackDetailFragment fragment, FeedbackDetailAdapter adapter) {
        this.detailFragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.refresh();
    }
}
