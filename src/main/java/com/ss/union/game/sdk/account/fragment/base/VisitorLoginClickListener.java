package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Signs in as a guest, once the agreement is ticked.
 */
final class VisitorLoginClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    VisitorLoginClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // With the agreement unticked, the tap does nothing further here.
        if (fragment.isPrivacyChecked()) {
            fragment.performLogin();
        }
    }
}
