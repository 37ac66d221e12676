/*
 * Keyboard listener that moves the feedback fragment's scroll view, keeping one saved offset
 * across each shown and hidden pair.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

import com.ss.union.game.sdk.shared.utils.AgreementHelper;

// Scrolls to the bottom while the keyboard is shown and restores the old position afterwards.
class ScrollPositionListener implements AgreementHelper.KeyboardListener {
    final LGUserFeedbackFragment userFeedbackFragment;
    /**
     * Starts at 0, so a hide with no earlier show scrolls to the top. A second show before a hide
     * overwrites the saved value.
     */
    private int scrollY;

    ScrollPositionListener(LGUserFeedbackFragment fragment) {
        this.userFeedbackFragment = fragment;
        this.scrollY = 0;
    }

    @Override
    public void onKeyboardHidden(int position) {
        this.userFeedbackFragment.scrollView.setScrollY(this.scrollY);
    }

    @Override
    public void onKeyboardShown(int position) {
        this.scrollY = this.userFeedbackFragment.scrollView.getScrollY();
        // The offset must be saved before fullScroll, which changes getScrollY.
        this.userFeedbackFragment.scrollView.fullScroll(View.FOCUS_DOWN);
    }
}
