package com.ss.union.game.sdk.core.base.constant;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * Where the SDK's server and its pages are, from the SDK settings.
 */
public class LGUris {

    /**
     * Each getter reads the settings again on every call; a missing key gives an empty string,
     * never null.
     */
    public static String getUserAgreementUrl() {
        return ConfigManager.getSettings().optString("user_agreement_url");
    }

    public static String getPrivacyPolicyUrl() {
        return ConfigManager.getSettings().optString("privacy_policy_url");
    }

    public static String getCurrentDomain() {
        return ConfigManager.getSettings().optString("domain");
    }
}
