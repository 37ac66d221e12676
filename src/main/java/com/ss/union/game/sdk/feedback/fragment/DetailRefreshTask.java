/*
 * Runnable that reloads the detail fragment with loadDetail(true). DetailRetryClick makes the same
 * call with false.
 */
package com.ss.union.game.sdk.feedback.fragment;

class DetailRefreshTask implements Runnable {
    final LGUserFeedbackDetailFragment detailFragment;

    DetailRefreshTask(LGUserFeedbackDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void run() {
        this.detailFragment.loadDetail(true);
    }
}
