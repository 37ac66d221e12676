/*
 * Builds each account event's JSON from alternating key and value arguments and hands it, with the
 * event name, to the app log manager.
 */
package com.ss.union.game.sdk.account.tracker;

import com.ss.union.game.sdk.core.applog.AppLogManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account pages' events, sent to the SDK's event sink.
 */
public class AccountTracker {

    private static void send(String event, Object... params) {
        JSONObject json = new JSONObject();
        try {
            // Pairs are read two at a time, so a trailing key with no value is dropped, and
            // trackEvent sends an empty object.
            for (int i = 0; i + 1 < params.length; i += 2) {
                // Keys must be Strings, or the cast throws.
                json.put((String) params[i], params[i + 1]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AppLogManager.getInstance().onEventV3(event, json);
    }

    public static void trackEvent(String event) {
        send(event);
    }

    public static void trackResult(String event, boolean success) {
        send(event, "result", success ? "success" : "fail");
    }

    /**
     * way: "auto", "guest", "douyin" or "mobile_phone".
     */
    public static void trackLoginResult(String way, boolean success, int errorCode) {
        // For example, a guest failure with code 50000 sends
        // {"way":"guest","result":"fail","error_code":50000}.
        send("login_result", "way", way, "result", success ? "success" : "fail", "error_code", errorCode);
    }

    public static void trackButtonClick(String button) {
        send("click_button", "button", button);
    }

    public static void trackClick(String event, String way) {
        send(event, "way", way);
    }
}
