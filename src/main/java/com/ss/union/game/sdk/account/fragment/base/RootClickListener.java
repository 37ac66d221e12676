package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

import com.ss.union.game.sdk.shared.utils.AgreementHelper;

/**
 * A tap on the page's background puts the keyboard and the area list away.
 */
final class RootClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    RootClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // One tap both hides the phone field's keyboard and closes the area list.
        AgreementHelper.hideKeyboard(v.getContext(), fragment.phoneInput);
        fragment.areaSelectRoot.setVisibility(View.GONE);
    }
}
