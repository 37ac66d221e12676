/*
 * Click listener that shows the explanation of the age-rating badge it is attached to.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

import com.ss.union.game.sdk.core.age_tips.AgeTipsImageView;

/**
 * A tap on the age-rating badge explains it.
 */
final class AgeTipsClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    AgeTipsClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The cast means the listener works only on an AgeTipsImageView; on any other view it throws
     * ClassCastException.
     */
    @Override
    public void onClick(View v) {
        ((AgeTipsImageView) v).showTips();
    }
}
