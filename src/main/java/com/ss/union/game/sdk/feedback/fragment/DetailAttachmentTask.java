/*
 * Wraps one call to the adapter's refresh in a Runnable, so the refresh happens whenever, and on
 * whatever thread, the holder of the task runs it.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.adapter.FeedbackDetailAdapter;

/**
 * Runnable that refreshes the given adapter.
 */
class DetailAttachmentTask implements Runnable {
    final FeedbackDetailAdapter adapter;

    DetailAttachmentTask(FeedbackDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        this.adapter.refresh();
    }
}
