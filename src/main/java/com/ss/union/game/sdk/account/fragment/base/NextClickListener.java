package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Asks for the SMS code, once the agreement is ticked.
 */
final class NextClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    NextClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With the agreement unticked, the tap does nothing further here.
        if (fragment.isPrivacyChecked()) {
            fragment.submitPhone();
        }
    }
}
