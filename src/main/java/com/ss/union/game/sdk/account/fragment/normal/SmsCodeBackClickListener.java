/*
 * Click handler for the SMS code page's back button. It first asks the fragment to go back, then
 * records the click under a fixed tracking name.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import android.view.View;

import com.ss.union.game.sdk.account.tracker.AccountTracker;

class SmsCodeBackClickListener implements View.OnClickListener {
    private final SmsCodeFragment fragment;

    SmsCodeBackClickListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
        AccountTracker.trackButtonClick("verification_code_back_button");
    }
}
