/*
 * Click listener for the area list's TWN row: it passes PhoneArea.TWN (+886, 10 digits) to the
 * fragment's updatePhoneArea.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

import com.ss.union.game.sdk.account.PhoneArea;

/**
 * Picks the TWN area.
 */
final class AreaTwnClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    AreaTwnClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updatePhoneArea(PhoneArea.TWN);
    }
}
