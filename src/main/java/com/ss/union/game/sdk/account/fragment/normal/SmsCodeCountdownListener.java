/*
 * Passes each countdown tick to the fragment's resend button, narrowing the remaining count to an
 * int. On finish it passes 0, which re-enables the button.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import com.ss.union.game.sdk.framework.util.CountDownTimer;

class SmsCodeCountdownListener implements CountDownTimer.TickListener {
    private final SmsCodeFragment fragment;

    SmsCodeCountdownListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTick(long count) {
        fragment.updateResendButton((int) count);
    }

    @Override
    public void onFinish() {
        fragment.updateResendButton(0);
    }
}
