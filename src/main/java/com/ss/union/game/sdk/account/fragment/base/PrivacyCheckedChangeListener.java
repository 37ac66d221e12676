/*
 * Checked-change listener that writes each new state of the agreement box to PrivacyPreferences.
 * Pages that read it, as BaseOneKeyFragment.refreshViews does, then show the same choice.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.widget.CompoundButton;

import com.ss.union.game.sdk.core.privacy.PrivacyPreferences;

/**
 * Keeps the agreement box's state, which refreshViews reads back.
 */
final class PrivacyCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final BaseNormalLoginFragment fragment;

    PrivacyCheckedChangeListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPreferences.setPrivacyAgreed(isChecked);
    }
}
