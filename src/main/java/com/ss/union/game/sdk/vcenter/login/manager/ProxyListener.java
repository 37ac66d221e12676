/*
 * Wraps the game's GuestLoginListener for AccountManager.loginWithGuest: each of the four events
 * is captured in its own task and posted through MainThreadUtils instead of being delivered
 * directly. When the wrapped listener is null, every method does nothing.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.login.listener.GuestLoginListener;

class ProxyListener extends GuestLoginListener {
    final GuestLoginListener callback;

    ProxyListener(GuestLoginListener callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(int what, User result) {
        if (callback != null)
            MainThreadUtils.post(new SuccessTask(this, what, result));
    }

    @Override
    public void onGuestNormalLogin(IResultCallback callback) {
        if (this.callback != null)
            MainThreadUtils.post(new GuestLoginTask(this, callback));
    }

    @Override
    public void onFailure(int what, int errorCode, String message, String ext) {
        if (callback != null)
            MainThreadUtils.post(new FailureTask(this, what, errorCode, message, ext));
    }

    @Override
    public void onContinueAutoLogin(IResultCallback callback) {
        if (this.callback != null)
            MainThreadUtils.post(new ContinueLoginTask(this, callback));
    }
}
