/*
 * Sends the finished code from the code box straight to the fragment's submitCode, which starts
 * the presenter's login with that code.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import com.ss.union.game.sdk.common.ui.verifyCode.VerifyCodeEditText;

class SmsCodeTextFinishListener implements VerifyCodeEditText.OnTextFinishListener {
    private final SmsCodeFragment fragment;

    SmsCodeTextFinishListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCodeFinished(String code) {
        fragment.submitCode(code);
    }
}
