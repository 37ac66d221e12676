package com.ss.union.game.sdk.core.base.config;

/**
 * The game's ids on the SDK's server and on the Douyin open platform, from the SDK settings.
 */
public class AppIdManager {

    /**
     * Empty when the key is missing or the settings were never loaded.
     */
    public static String appId() {
        return ConfigManager.getSettings().optString("app_id");
    }

    public static String dyAppKey() {
        return ConfigManager.getSettings().optString("douyin_client_key");
    }
}
