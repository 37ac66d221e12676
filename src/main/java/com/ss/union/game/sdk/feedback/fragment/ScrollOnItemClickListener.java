/*
 * Item click handler that smoothly scrolls the fragment's scroll view to the anchor view's top
 * offset, then calls collapseOptions on the fragment.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.view.View;
import android.widget.AdapterView;

class ScrollOnItemClickListener implements AdapterView.OnItemClickListener {
    final LGUserFeedbackFragment fragment;

    ScrollOnItemClickListener(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.fragment.scrollView.smoothScrollTo(0, this.fragment.anchorView.getTop());
        this.fragment.collapseOptions();
    }
}
