/*
 * Click handler for the resend button. It asks the fragment to resend the code first, then records
 * the click under a fixed tracking name.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import android.view.View;

import com.ss.union.game.sdk.account.tracker.AccountTracker;

class SmsCodeResendClickListener implements View.OnClickListener {

    private final SmsCodeFragment fragment;

    SmsCodeResendClickListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.resendCode();
        AccountTracker.trackButtonClick("resend_sms_verification_code");
    }
}
