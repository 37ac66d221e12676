/*
 * Sends analytics events: each call builds a string map, wraps it in a JSONObject and passes it to
 * the app-log manager's onEventV3. The V1 overloads grow by one key each: type, then mode, then
 * error_code, then extra. So a longer overload's event carries every key of a shorter one.
 */
package com.ss.union.game.sdk.core.base.event;

import com.ss.union.game.sdk.core.applog.AppLogManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Page and button events, sent to the SDK's event sink.
 */
public class PageStater {

    /**
     * Every value reaches the event as a JSON string, since the map holds strings only.
     */
    public static void onEvent(String event, Map<String, String> params) {
        AppLogManager.getInstance().onEventV3(event, new JSONObject(params));
    }

    /**
     * Events with a type (a login type, a button, a page), and optionally the login mode, an error
     * code and one more number.
     */
    public static class V1 {

        public static void onEvent(String event, String type) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            PageStater.onEvent(event, params);
        }

        public static void onEvent(String event, String type, String mode) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("mode", mode);
            PageStater.onEvent(event, params);
        }

        public static void onEvent(String event, String type, String mode, int errorCode) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("mode", mode);
            // Numbers are turned into decimal text first, so an error code of -1 is sent as "-1".
            params.put("error_code", String.valueOf(errorCode));
            PageStater.onEvent(event, params);
        }

        public static void onEvent(String event, String type, String mode, int errorCode, long extra) {
            Map<String, String> params = new HashMap<>();
            params.put("type", type);
            params.put("mode", mode);
            // The same holds for extra: a long of 300 goes out as "300".
            params.put("error_code", String.valueOf(errorCode));
            params.put("extra", String.valueOf(extra));
            PageStater.onEvent(event, params);
        }
    }
}
