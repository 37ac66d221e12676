/*
 * Stand-in for the account SDK, which is not rebuilt here: one settings store per process.
 */
package com.bytedance.sdk.account.impl;

import android.content.Context;

import com.bytedance.sdk.account.platform.api.IAccountSettingsService;

import org.json.JSONObject;

public class BDAccountDelegate implements IAccountSettingsService {

    private static final BDAccountDelegate SETTINGS = new BDAccountDelegate();

    private JSONObject settings = new JSONObject();

    public static IAccountSettingsService getSettingsInstance(Context context) {
        return SETTINGS;
    }

    @Override
    public void updateSettings(JSONObject newSettings) {
        settings = newSettings;
    }
}
