/*
 * Click listener for the Douyin button. It calls the fragment's onLoginClick only when
 * isPrivacyChecked returns true; otherwise the tap does nothing here.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Signs in with Douyin, once the agreement is ticked.
 */
final class DouyinLoginClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    DouyinLoginClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.isPrivacyChecked()) {
            fragment.onLoginClick();
        }
    }
}
