package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.adapter.FeedbackAdapter;

/**
 * Runnable that refreshes the given adapter; the stored fragment is held but not used by run.
 */
class DetailAttachmentTask implements Runnable {
    final LGUserFeedbackDetailFragment detailFragment;
    final FeedbackAdapter attachmentTask;

    DetailAttachmentTask(LGUserFeedbackDetailFragment fragment, FeedbackAdapter adapter) {
        this.detailFragment = fragment;
        this.attachmentTask = adapter;
    }

    @Override
    public void run() {
        this.attachmentTask.refresh();
    }
}
