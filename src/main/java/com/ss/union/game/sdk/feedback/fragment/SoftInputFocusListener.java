package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;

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
            // Focus anywhere else sets mode 32 and notifies onInputFocusLost.
            if (newFocus != this.userFeedbackFragment.inputEditText) {
                this.window.setSoftInputMode(32);
                this.userFeedbackFragment.onInputFocusLost();
            } else {
                // Focus on the input field sets mode 16 and lets the fragment adjust the layout
                // for that window.
                this.window.setSoftInputMode(16);
                this.userFeedbackFragment.adjustForFocus(this.window);
            }
        }
    }
}
