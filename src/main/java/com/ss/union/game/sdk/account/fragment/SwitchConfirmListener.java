/*
 * Handles the confirm button by logging a click and opening the one-key switch screen with this
 * warning fragment and true; it neither calls the switch callback nor closes the warning.
 */
package com.ss.union.game.sdk.account.fragment;

import android.view.View;

import com.ss.union.game.sdk.account.fragment.oneKey.OneKeySwitchFragment;
import com.ss.union.game.sdk.core.base.event.PageStater;

class SwitchConfirmListener implements View.OnClickListener {
    final SwitchUserWarningFragment fragment;

    SwitchConfirmListener(SwitchUserWarningFragment switchUserWarningFragment) {
        this.fragment = switchUserWarningFragment;
    }

    @Override
    public void onClick(View view) {
        PageStater.V1.onEvent("click_button", "click_guest_confirm_switch");
        OneKeySwitchFragment.show(fragment, true);
    }
}
