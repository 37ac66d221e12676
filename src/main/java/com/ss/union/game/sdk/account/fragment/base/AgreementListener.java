/*
 * Keyboard listener that scrolls the login page's root up by 85 dp when the keyboard opens and
 * back to the top when it closes.
 */
package com.ss.union.game.sdk.account.fragment.base;

import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.shared.utils.CheckBoxStyler;

/**
 * Moves the page up over the keyboard, and back down when it goes.
 */
final class AgreementListener implements AgreementHelper.KeyboardListener {
    final BaseNormalLoginFragment fragment;

    AgreementListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onKeyboardShown(int height) {
        // At 3x density, 85 dp is 255 px. From scrollY 0 the page scrolls to 255. A repeated shown
        // event then sees 255, which is not below 127, so it does not scroll again.
        if (fragment.loginRoot.getScrollY() < CheckBoxStyler.dpToPx(85.0F) / 2) {
            fragment.loginRoot.scrollBy(0, CheckBoxStyler.dpToPx(85.0F));
        }
    }

    @Override
    public void onKeyboardHidden(int height) {
        // An absolute reset, so it undoes any offset, however it was reached.
        fragment.loginRoot.scrollTo(0, 0);
    }
}
