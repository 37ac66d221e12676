/*
 * Handles the cancel button on the guest switch warning: it logs a click event, has the fragment
 * report cancellation through its callback, then closes the fragment.
 */
package com.ss.union.game.sdk.account.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.base.event.PageStater;

class CancelSwitchListener implements View.OnClickListener {
    final SwitchUserWarningFragment fragment;

    CancelSwitchListener(SwitchUserWarningFragment switchUserWarningFragment) {
        this.fragment = switchUserWarningFragment;
    }

    @Override
    public void onClick(View view) {
        PageStater.V1.onEvent("click_button", "click_guest_cancel_switch");
        fragment.cancelSwitch();
        fragment.close();
    }
}
