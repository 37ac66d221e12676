/*
 * Click listener that passes every click to close on the detail fragment it was built with. The
 * clicked view is ignored.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;

class DetailCloseClick implements View.OnClickListener {
    final LGUserFeedbackDetailFragment detailFragment;

    DetailCloseClick(LGUserFeedbackDetailFragment fragment) {
        this.detailFragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.detailFragment.close();
    }
}
