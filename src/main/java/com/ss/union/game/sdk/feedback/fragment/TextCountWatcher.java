/*
 * Passes the message box's text to the page's counter after every edit; the two earlier callbacks
 * are left empty.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the message's character count up to date.
 */
class TextCountWatcher implements TextWatcher {
    final LGFeedbackLeaveMessageFragment fragment;

    TextCountWatcher(LGFeedbackLeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The whole current text is passed each time, not only the part that changed.
        fragment.updateTextCount(s.toString());
    }
}
