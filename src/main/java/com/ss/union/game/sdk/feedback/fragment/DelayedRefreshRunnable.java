/*
 * Runnable that reloads the feedback fragment's records when run, passing null to refreshRecords.
 */
package com.ss.union.game.sdk.feedback.fragment;

class DelayedRefreshRunnable implements Runnable {
    final LGUserFeedbackFragment fragment;

    DelayedRefreshRunnable(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        this.fragment.refreshRecords(null);
    }
}
