/*
 * Click listener for the area list's HK row: it passes PhoneArea.HK (+852, 8 digits) to the
 * fragment's updatePhoneArea.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

import com.ss.union.game.sdk.account.PhoneArea;

/**
 * Picks the HK area.
 */
final class AreaHkClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    AreaHkClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updatePhoneArea(PhoneArea.HK);
    }
}
