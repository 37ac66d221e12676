/*
 * Answers the remote callback for a login or bind request from LoginStub: success sends true with
 * code 0 and an empty message, failure sends false with the error and message. The User and ext
 * are not sent, and remote exceptions are printed and swallowed.
 */
package com.ss.union.game.sdk.vcenter.login.ipc;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.account.callback.AccountCallback;

class LoginResultCallback implements AccountCallback {
    final IResultCallback callback;

    LoginResultCallback(IResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int what, User result) {
        try {
            callback.onResult(true, 0, "");
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(int what, int error, String message, String ext) {
        try {
            callback.onResult(false, error, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
