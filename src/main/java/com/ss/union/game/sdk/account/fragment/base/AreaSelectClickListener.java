/*
 * Click listener that switches the fragment's area list between shown and gone.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Opens or closes the area list.
 */
final class AreaSelectClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    AreaSelectClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        View list = fragment.areaSelectRoot;
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden, so the tap makes the
        // list visible.
        list.setVisibility(list.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }
}
