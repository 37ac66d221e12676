/*
 * Receives the account fetch result from the remote side as a raw string, parses it into
 * AccountInfo, and passes it to the listener given to AccountManager.fetchAccountInfo directly,
 * without posting it to another thread.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import android.os.RemoteException;

import com.ss.union.game.sdk.vcenter.IFetchCallback;
import com.ss.union.game.sdk.vcenter.account.callback.AccountInfoListener;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

class AccountInfoCallback extends IFetchCallback.Stub {

    final AccountInfoListener callback;

    AccountInfoCallback(AccountInfoListener callback) {
        this.callback = callback;
    }

    @Override
    public void onFetchSuccess(String result) throws RemoteException {
        callback.onAccountInfo(AccountInfo.parse(result));
    }
}
