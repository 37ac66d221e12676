/*
 * Reports the outcome of a guest-flow authorization back to the remote side: success sends (true,
 * 0, ""), failure sends (false, error, message), dropping the what and ext values. Exceptions from
 * the remote call are printed and swallowed, so a failed report never reaches the caller.
 */
package com.ss.union.game.sdk.vcenter.login.ipc;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.account.callback.AccountCallback;

class AuthorizeCallback implements AccountCallback {
    final IResultCallback callback;

    AuthorizeCallback(IResultCallback callback) {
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
    public void onFailure(int code, int error, String message, String ext) {
        try {
            callback.onResult(false, error, message);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
