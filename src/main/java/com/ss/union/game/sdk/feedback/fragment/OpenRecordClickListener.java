/*
 * Click handler that hides the keyboard, clears the fragment's recordShown flag and starts a new
 * record list fragment.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class OpenRecordClickListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    OpenRecordClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.hideKeyboard();
        this.fragment.recordShown = false;
        this.fragment.startFragment(LGFeedbackRecordFragment.newInstance());
    }
}
