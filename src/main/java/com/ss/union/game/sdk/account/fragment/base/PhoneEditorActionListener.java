/*
 * Editor-action listener that makes the phone input's keyboard action key act as the Next button.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * The keyboard's action key works as the Next button.
 */
final class PhoneEditorActionListener implements TextView.OnEditorActionListener {
    final BaseNormalLoginFragment fragment;

    PhoneEditorActionListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // PhoneTextWatcher enables Next only when the number has the area's length. Only then is
        // the click performed and the event consumed; otherwise false leaves the key to its
        // default action.
        if (fragment.nextButton.isEnabled()) {
            fragment.nextButton.performClick();
            return true;
        }
        return false;
    }
}
