/*
 * Receives account login and bind requests from the remote side as a Binder stub. Both go through
 * dispatchLogin, which parses the payload into AccountInfo and calls handleAuthorization on the
 * wrapped listener with 1 for a login or 2 for a bind, plus a LoginResultCallback that answers the
 * remote side. Failures are forwarded with what 2 in either case.
 */
package com.ss.union.game.sdk.vcenter.login.ipc;

import android.os.RemoteException;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.vcenter.ILoginListener;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

/**
 * 登录服务端
 */
public final class LoginStub extends ILoginListener.Stub {
    private LoginListener listener;

    public LoginStub(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onLoginRequest(String result, IResultCallback callback) throws RemoteException {
        dispatchLogin(false, result, callback);
    }

    @Override
    public void onBindRequest(String result, IResultCallback callback) throws RemoteException {
        dispatchLogin(true, result, callback);
    }

    @Override
    public void onAuthorizationFail(int errorCode, String message, String ext) throws RemoteException {
        Logger.log("通知sdk，onAuthorizationFail: code" + errorCode + ",message:" + message + ",ext:" + ext);
        listener.onFailure(2, errorCode, message, ext);
    }

    private void dispatchLogin(boolean toBind, String result, IResultCallback callback) {
        Logger.log("通知sdk: 登录或者绑定，result" + result + ",toBind = " + toBind);
        AccountInfo info = AccountInfo.parse(result);
        // For example, onBindRequest passes toBind as true, so what is 2, while onLoginRequest
        // gives 1.
        listener.handleAuthorization(info, toBind ? 2 : 1, new LoginResultCallback(callback));
    }

}
