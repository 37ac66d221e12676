package com.ss.union.game.sdk.core.privacy;

import android.content.Context;

import com.ss.union.game.sdk.common.util.ContextHolder;

/**
 * Whether the user ticked the agreement on the login pages; every login box starts unticked.
 */
public class PrivacyPreferences {

    private static final String PREFS = "lg_privacy";

    public static boolean isPrivacyAgreed() {
        // No value kept means not agreed; the value persists across starts until it is set again.
        return ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    public static void setPrivacyAgreed(boolean agreed) {
        // apply() writes to disk later, but a read right after already sees the new value.
        ContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed).apply();
    }
}
