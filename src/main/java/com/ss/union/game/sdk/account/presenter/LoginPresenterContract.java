package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.core.base.account.model.User;

public interface LoginPresenterContract {

    /**
     * The SMS code page, as its presenter reaches it.
     */
    interface LoginView {
        void onCodeSent(String mobile, String area, int retryTimeInSec);

        void onCodeSendFailed(int err, String msg);

        void onLoginSuccess(User user);

        void onError(int err, String msg);
    }
}
