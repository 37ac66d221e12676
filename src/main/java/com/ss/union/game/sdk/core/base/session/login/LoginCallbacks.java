package com.ss.union.game.sdk.core.base.session.login;

/**
 * Login constants: the account SDK's settings and the login types the server reports.
 */
public class LoginCallbacks {

    public static final String ACCOUNT_SETTINGS = "{}";

    public enum LoginResultListener {
        /**
         * getType() is compared with the kept user's login_type, so these strings must match what
         * the server reports.
         */
        LOGIN_TYPE_GUEST("guest"),
        LOGIN_TYPE_CLOUD_PHONE("cloud_phone"),
        LOGIN_TYPE_PHONE("phone");

        private final String type;

        LoginResultListener(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }
}
