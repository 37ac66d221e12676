package com.ss.union.game.sdk.account.fragment.base;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * The clear icon shows while there is a number; Next works once the number has the area's length.
 */
final class PhoneTextWatcher implements TextWatcher {
    final BaseNormalLoginFragment fragment;

    PhoneTextWatcher(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Spaces are ignored, so "138 0013 8000" counts as 11 digits.
        String digits = s.toString().replace(" ", "");
        fragment.sliceImage.setVisibility(digits.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        // Exactly the area's length enables Next; one more or one fewer disables it. A new area
        // takes effect at the next edit.
        fragment.nextButton.setEnabled(digits.length() == fragment.phoneArea.phoneLength);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
