package com.ss.union.game.sdk.feedback.fragment;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Brings up the keyboard for the message box, if the page is still there.
 */
class ShowKeyboardRunnable implements Runnable {
    final LGFeedbackLeaveMessageFragment fragment;

    ShowKeyboardRunnable(LGFeedbackLeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // This runs later, so the page may be detached or its view gone by then; in that case
        // nothing happens.
        if (fragment.isAdded() && fragment.editText != null) {
            InputMethodManager imm = (InputMethodManager) fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(fragment.editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
