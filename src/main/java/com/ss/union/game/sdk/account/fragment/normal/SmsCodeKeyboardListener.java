package com.ss.union.game.sdk.account.fragment.normal;

import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.shared.utils.CheckBoxStyler;

class SmsCodeKeyboardListener implements AgreementHelper.KeyboardListener {
    private final SmsCodeFragment fragment;

    SmsCodeKeyboardListener(SmsCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardHidden(int keyboardHeight) {
        // When the keyboard hides, the content goes back to its unscrolled position.
        fragment.contentRoot.scrollTo(0, 0);
    }

    @Override
    public void onKeyboardShown(int keyboardHeight) {
        // The content moves up by 85dp only while the current scroll is under half that amount. At
        // 0 it scrolls to 85dp; a later event that finds it already at 85dp does nothing, so
        // repeated events do not stack.
        if (fragment.contentRoot.getScrollY() < CheckBoxStyler.dpToPx(85.0F) / 2) {
            fragment.contentRoot.scrollBy(0, CheckBoxStyler.dpToPx(85.0F));
        }
    }
}
