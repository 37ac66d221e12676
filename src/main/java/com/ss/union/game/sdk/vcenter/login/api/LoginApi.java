/*
 * Declares the account operations a game can call: fetching account info, logging in with an
 * account or as a guest, authorizing, and a yes/no account-type check whose answer arrives through
 * the nested BooleanCallback.
 */
package com.ss.union.game.sdk.vcenter.login.api;

import com.ss.union.game.sdk.vcenter.account.callback.AccountInfoListener;
import com.ss.union.game.sdk.vcenter.login.listener.GuestLoginListener;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;

public interface LoginApi {
    void fetchAccountInfo(AccountInfoListener listener);

    void loginWithAccount(String name, LoginListener listener);

    void checkAccountType(LoginApi.BooleanCallback callback);

    public interface BooleanCallback {
        void onResult(boolean result);
    }

    void loginWithGuest(String name, GuestLoginListener listener);

    void authorize(String name, LoginListener listener);
}
