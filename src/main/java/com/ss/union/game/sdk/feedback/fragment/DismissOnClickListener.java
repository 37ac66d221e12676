package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

/**
 * Click handler that only dismisses the fragment.
 */
class DismissOnClickListener implements View.OnClickListener {
    final LGUserFeedbackFragment fragment;

    DismissOnClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.close();
    }
}
