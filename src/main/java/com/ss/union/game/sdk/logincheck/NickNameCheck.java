/*
 * Adapts a nickname result to LoginCheckCallback: success and failure, including a cancelled
 * dialog or a server error, both end in onFinish, so the login check goes on whatever the nickname
 * outcome.
 */
package com.ss.union.game.sdk.logincheck;

import com.ss.union.game.sdk.account.callback.INickNameUpdate;
import com.ss.union.game.sdk.logincheck.callback.LoginCheckCallback;

/**
 * Finishes the check once the nickname is set, or is not.
 */
final class NickNameCheck implements INickNameUpdate {

    final LoginCheckCallback callback;

    NickNameCheck(LoginCheckCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String nickName) {
        callback.onFinish();
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFinish();
    }
}
