/*
 * Handles the warning dialog's close icon exactly like the cancel button, but logs a different
 * event: the callback gets the cancellation result before the fragment closes.
 */
package com.ss.union.game.sdk.account.fragment;

import android.view.View;

import com.ss.union.game.sdk.core.base.event.PageStater;

class CloseClickListener implements View.OnClickListener {
    final SwitchUserWarningFragment fragment;

    CloseClickListener(SwitchUserWarningFragment switchUserWarningFragment) {
        this.fragment = switchUserWarningFragment;
    }

    @Override
    public void onClick(View view) {
        PageStater.V1.onEvent("click_button", "close_guest_switch_window");
        fragment.cancelSwitch();
        fragment.close();
    }
}
