/*
 * Receives authorization results from the remote side as a Binder stub and forwards them to the
 * wrapped LoginListener, tagging every call with 3. A success is parsed into AccountInfo and
 * passed to handleAuthorization with a ThirdAuthCallback, which later reports the outcome back
 * over the remote callback; a failure goes straight to onFailure.
 */
package com.ss.union.game.sdk.vcenter.login.ipc;

import android.os.RemoteException;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.vcenter.IAuthorizationListener;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

public final class AuthStub extends IAuthorizationListener.Stub {
    /**
     * Set once in the constructor and used for every event the stub receives.
     */
    private LoginListener listener;

    public AuthStub(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAuthorizationSuccess(String result, IResultCallback callback) throws RemoteException {
        Logger.log("通知sdk，onAuthorizationSuccess: result" + result);
        AccountInfo info = AccountInfo.parse(result);

        listener.handleAuthorization(info, 3, new ThirdAuthCallback(callback));
    }

    @Override
    public void onAuthorizationFail(int errorCode, String message, String ext) throws RemoteException {
        Logger.log("通知sdk，onAuthorizationFail: code" + errorCode + ",message:" + message + ",ext:" + ext);
        listener.onFailure(3, errorCode, message, ext);
    }
}
