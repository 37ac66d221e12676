/*
 * Serves the LoginApi calls through one shared VCenterClient. Each login-type call wraps the
 * caller's listener in a wrapper that posts results through MainThreadUtils, wraps that in a fresh
 * Binder stub, and hands the stub to the client, so the remote side reports back through the stub.
 * The fetch calls pass an IFetchCallback stub that parses the returned string instead.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.vcenter.VCenterClient;
import com.ss.union.game.sdk.vcenter.VCenterManager;
import com.ss.union.game.sdk.vcenter.account.callback.AccountInfoListener;
import com.ss.union.game.sdk.vcenter.login.api.LoginApi;
import com.ss.union.game.sdk.vcenter.login.ipc.AuthStub;
import com.ss.union.game.sdk.vcenter.login.ipc.GuestStub;
import com.ss.union.game.sdk.vcenter.login.ipc.LoginStub;
import com.ss.union.game.sdk.vcenter.login.listener.GuestLoginListener;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;

public class AccountManager implements LoginApi {
    /**
     * Holder-class idiom: the instance is created on the first call, and class initialisation
     * makes sure this happens once even with concurrent callers.
     */
    public static AccountManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    // 独立的IPC客户端
    private VCenterClient client = VCenterClient.getInstance();

    private AccountManager() {

    }

    @Override
    public void checkAccountType(LoginApi.BooleanCallback callback) {
        // 不可用时直接返回 false
        if (!VCenterManager.getInstance().isEnabled()) {
            // In this case the callback runs synchronously on the caller's thread; when enabled,
            // the answer comes later from the fetch callback.
            callback.onResult(false);
            return;
        }

        client.fetchAccount(new AccountTypeCallback(callback));
    }


    @Override
    public void fetchAccountInfo(AccountInfoListener listener) {
        client.fetchAccount(new AccountInfoCallback(listener));
    }

    /**
     * 走登录流程
     *
     * @param type     登录类别
     * @param listener 结果回调
     */
    @Override
    public void loginWithAccount(String type, LoginListener listener) {
        // A new relay and stub are built for each call, so each concurrent login reports to its
        // own listener.
        LoginStub stub = new LoginStub(new DispatchRelay(listener));
        client.login(type, stub);
    }

    /**
     * 游客登录
     */
    @Override
    public void loginWithGuest(String type, GuestLoginListener listener) {
        GuestStub stub = new GuestStub(new ProxyListener(listener));
        client.loginWithGuest(type, stub);
    }

    // 发起授权请求，结果通过 listener 回调
    @Override
    public void authorize(String type, LoginListener listener) {
        AuthStub stub = new AuthStub(new DispatchListener(listener));
        client.authorize(type, stub);
    }

    private static class InstanceHolder {
        private static final AccountManager INSTANCE = new AccountManager();
    }
}
