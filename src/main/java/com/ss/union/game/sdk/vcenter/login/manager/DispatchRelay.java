/*
 * Wraps the listener given to AccountManager.loginWithAccount: each success or failure is captured
 * in a DispatchSuccessTask or DispatchFailureTask and posted through MainThreadUtils. A null
 * listener makes both methods no-ops, so the tasks can call it without a check.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;

class DispatchRelay extends LoginListener {
    final LoginListener callback;

    DispatchRelay(LoginListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int what, User result) {
        if (callback != null)
            MainThreadUtils.post(new DispatchSuccessTask(this, what, result));
    }

    @Override
    public void onFailure(int what, int code, String message, String ext) {
        if (callback != null)
            MainThreadUtils.post(new DispatchFailureTask(this, what, code, message, ext));
    }
}
