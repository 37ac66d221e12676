/*
 * Click listener that hands a tap on the back control to the fragment's back method.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Back to the page below.
 */
final class BackClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    BackClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
