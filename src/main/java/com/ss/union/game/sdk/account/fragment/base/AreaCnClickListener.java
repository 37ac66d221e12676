/*
 * Click listener for the area list's CN row: it passes PhoneArea.CN (+86, 11 digits) to the
 * fragment's updatePhoneArea.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

import com.ss.union.game.sdk.account.PhoneArea;

/**
 * Picks the CN area.
 */
final class AreaCnClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    AreaCnClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updatePhoneArea(PhoneArea.CN);
    }
}
