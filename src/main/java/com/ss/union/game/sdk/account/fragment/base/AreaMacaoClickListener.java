/*
 * Click listener for the area list's MACAO row: it passes PhoneArea.MACAO (+853, 8 digits) to the
 * fragment's updatePhoneArea.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

import com.ss.union.game.sdk.account.PhoneArea;

/**
 * Picks the MACAO area.
 */
final class AreaMacaoClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    AreaMacaoClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.updatePhoneArea(PhoneArea.MACAO);
    }
}
