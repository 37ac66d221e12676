package com.ss.union.game.sdk.core.base.constant;

import com.ss.union.game.sdk.core.base.config.ConfigManager;

/**
 * Where the SDK's server is: the "domain" setting.
 */
public class LGUris {

    public static String getCurrentDomain() {
        return ConfigManager.getSettings().optString("domain");
    }
}
