/*
 * load reads the JSON asset into a static object that every getter reads. Before a successful load
 * that object is empty, so the getters return their defaults. LoginConfig reads the login section
 * and its one_key object; AppConfig reads a top-level flag. A failed load throws and leaves the
 * previous settings in place.
 */
package com.ss.union.game.sdk.core.base.config;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The SDK settings that ship with the app (assets/lg_sdk_config.json), read at the SDK's init.
 */
public class ConfigManager {

    public static final String SETTINGS_FILE = "lg_sdk_config.json";

    private static JSONObject settings = new JSONObject();

    public static void load(Context context) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open(SETTINGS_FILE)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream; the whole file is gathered before parsing.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            // Assigned only after a full parse, so bad JSON throws and keeps the old settings. The
            // stream is closed either way.
            settings = new JSONObject(out.toString("UTF-8"));
        }
    }

    /**
     * The settings as read; a change here holds until the next load.
     */
    public static JSONObject getSettings() {
        return settings;
    }

    static JSONObject section(String name) {
        JSONObject section = settings.optJSONObject(name);
        // A missing section, or one that is not an object, gives a new empty object. Callers need
        // no null checks, and anything written to that object is lost.
        return section == null ? new JSONObject() : section;
    }

    public static class LoginConfig {

        private static String mode() {
            // Example: "silent" makes isSilentLogin true. An absent key, or any other value such
            // as "abc", counts as dialog.
            return section("login").optString("mode", "dialog");
        }

        private static String oneKey(String key) {
            JSONObject oneKey = section("login").optJSONObject("one_key");
            // A missing one_key object or a missing key gives an empty string.
            return oneKey == null ? "" : oneKey.optString(key);
        }

        public static boolean isNoUserLogin() {
            return "no_user".equals(mode());
        }

        public static boolean isSilentLogin() {
            return "silent".equals(mode());
        }

        /**
         * The default: any mode that is neither of the other two.
         */
        public static boolean isDialogLogin() {
            return !isNoUserLogin() && !isSilentLogin();
        }

        public static String oneKeyCMAppID() {
            return oneKey("cm_app_id");
        }

        public static String getOneKeyCMAppKey() {
            return oneKey("cm_app_key");
        }

        public static String oneKeyCUAppID() {
            return oneKey("cu_app_id");
        }

        public static String getOneKeyCUAppKey() {
            return oneKey("cu_app_key");
        }

        public static String oneKeyCTAppID() {
            return oneKey("ct_app_id");
        }

        public static String getOneKeyCTAppKey() {
            return oneKey("ct_app_key");
        }

        public static boolean canShowToastWhenSilentLoginFail() {
            // Boolean flags default to false when absent.
            return section("login").optBoolean("toast_when_silent_login_fail");
        }

        public static boolean isUseNickNameSystem() {
            return section("login").optBoolean("nickname_system");
        }

        public static boolean canShowGuestLoginButton() {
            return section("login").optBoolean("guest_login_button");
        }
    }

    public static class AppConfig {

        public static boolean appIsOhayooProduct() {
            // Read from the top level of the settings, not from a section.
            return settings.optBoolean("ohayoo_product");
        }
    }
}
