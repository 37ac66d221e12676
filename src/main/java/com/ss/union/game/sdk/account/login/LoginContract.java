/*
 * Contract between LoginPresenter and the phone login page. The page implements LoginCallback, and
 * the presenter reports each request's outcome through the matching pair of success and failure
 * methods.
 */
package com.ss.union.game.sdk.account.login;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.auth.douyin.DouYinAuthHelper;

public interface LoginContract {

    /**
     * The phone login page, as its presenter reaches it.
     */
    interface LoginCallback {
        void onGuestLoginSuccess(User user);

        void onGuestLoginFailed(int error, String message);

        void onRealNameRequired();

        void onSmsCodeSent(String mobile, String area, int retryTime);

        void onSmsCodeSendFailed(int error, String message);

        /**
         * The Douyin outcomes also carry a DouYinAuthHelper result listener alongside the user or
         * error.
         */
        void onDouyinLoginSuccess(User user, DouYinAuthHelper.LoginResultListener listener);

        void onDouyinLoginFailed(int error, String message, DouYinAuthHelper.LoginResultListener listener);

        void onLoginSuccess(User user);

        void onLoginFailed(int error, String message);
    }
}
