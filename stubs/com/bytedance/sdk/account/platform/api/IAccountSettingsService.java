/*
 * Stand-in for the account SDK, which is not rebuilt here: its settings.
 */
package com.bytedance.sdk.account.platform.api;

import org.json.JSONObject;

public interface IAccountSettingsService {
    void updateSettings(JSONObject settings);
}
