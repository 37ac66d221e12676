/*
 * Stand-in for the carriers' one-key login SDK, which is not rebuilt here: the game's app id and
 * key at each carrier (China Mobile, Unicom, Telecom).
 */
package com.bytedance.sdk.account.platform.onekey;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class OnekeyLoginConfig {

    final IOnekeyMonitor monitor;
    final Map<String, String> appIds = new HashMap<>();

    public OnekeyLoginConfig(IOnekeyMonitor monitor) {
        this.monitor = monitor;
    }

    private OnekeyLoginConfig set(String carrier, String appId, String appKey) {
        if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey)) {
            appIds.put(carrier, appId);
        }
        return this;
    }

    public OnekeyLoginConfig setCMSetting(String appId, String appKey) {
        return set("CM", appId, appKey);
    }

    public OnekeyLoginConfig setCUSetting(String appId, String appKey) {
        return set("CU", appId, appKey);
    }

    public OnekeyLoginConfig setCTSetting(String appId, String appKey) {
        return set("CT", appId, appKey);
    }
}
