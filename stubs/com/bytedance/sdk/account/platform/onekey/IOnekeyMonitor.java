/*
 * Stand-in for the carriers' one-key login SDK, which is not rebuilt here: where it reports events.
 */
package com.bytedance.sdk.account.platform.onekey;

import org.json.JSONObject;

public interface IOnekeyMonitor {
    void onEvent(String event, JSONObject eventData);
}
