package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Dismisses the fragment, exactly as DismissOnClickListener does.
 */
class DismissClickListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    DismissClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        this.fragment.close();
    }
}
