/*
 * Click listener for the clear icon. Emptying the input triggers PhoneTextWatcher, which hides the
 * icon and disables Next.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Clears the number.
 */
final class SliceClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    SliceClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.phoneInput.setText("");
    }
}
