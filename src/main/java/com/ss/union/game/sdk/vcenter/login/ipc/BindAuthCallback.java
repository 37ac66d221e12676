/*
 * Completes a bind request from GuestStub in two steps: first it answers the remote callback, then
 * it forwards the result to the stub's own listener with what set to 1. A RemoteException in the
 * first step is printed and ignored, so the listener is still told.
 */
package com.ss.union.game.sdk.vcenter.login.ipc;

import android.os.RemoteException;

import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.account.callback.AccountCallback;

class BindAuthCallback implements AccountCallback {
    final GuestStub owner;
    final IResultCallback callback;

    BindAuthCallback(GuestStub owner, IResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onSuccess(int what, User result) {
        try {
            callback.onResult(true, 0, "");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        owner.listener.onSuccess(1, result);
    }

    @Override
    public void onFailure(int what, int error, String message, String ext) {
        try {
            callback.onResult(false, error, message);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        // 错误码 20002 时不回调给游戏
        if (error != 20002) {
            owner.listener.onFailure(1, error, message, ext);
        }
    }
}
