package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Switches the soft input mode depending on whether focus is on the feedback input field.
 */
class SoftInputFocusListener implements ViewTreeObserver.OnGlobalFocusChangeListener {
    final LGUserFeedbackFragment userFeedbackFragment;
    final Window window;

    SoftInputFocusListener(LGUserFeedbackFragment fragment, Window window) {
        this.userFeedbackFragment = fragment;
        this.window = window;
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        if (this.window != null) {
            // Focus anywhere else pans the window and notifies onInputFocusLost.
            if (newFocus != this.userFeedbackFragment.inputEditText) {
                this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                this.userFeedbackFragment.onInputFocusLost();
            } else {
                // Focus on the input field resizes the window and lets the fragment adjust the
                // layout for that window.
                this.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                this.userFeedbackFragment.adjustForFocus(this.window);
            }
        }
    }
}
