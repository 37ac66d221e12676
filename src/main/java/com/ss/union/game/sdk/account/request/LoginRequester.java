package com.ss.union.game.sdk.account.request;

import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.base.session.UserSession;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The client of the SDK's sign-in server. Each call is sent off the main thread and answers its
 * callback on the main thread; a server error reaches onFail with the server's code and message.
 */
public class LoginRequester {

    static final String ACCOUNT_INFO = "/passport/account_info";
    static final String CLOSE_ACCOUNT = "/passport/close_account";
    static final String UNBIND = "/passport/unbind";

    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    static void send(String path, IFailCallback callback, String... params) {
        EXECUTOR.execute(new ServerCall(path, params, callback));
    }

    /**
     * Signs in again with a kept token. 10000, 10001, 10010 and 10012 mean the token is no longer
     * accepted.
     */
    public static void autoLogin(String token, LoginCallback callback) {
        send("/passport/auto_login", callback, "token", token);
    }

    /**
     * Signs in as this device's guest. 50000 means the device must first pass real-name
     * verification.
     */
    public static void visitorLogin(LoginCallback callback) {
        send("/passport/visitor_login", callback);
    }

    public static void queryAccountInfo(IQueryAccountInfoCallback callback) {
        send(ACCOUNT_INFO, callback, "token", UserSession.getToken());
    }

    public static void closeAccount(ICloseAccountCallback callback) {
        send(CLOSE_ACCOUNT, callback, "token", UserSession.getToken());
    }

    public static void unbindAccount(IUnbindAccountCallback callback) {
        send(UNBIND, callback, "token", UserSession.getToken());
    }

    /**
     * Signs in with the account the game-center app hands over.
     */
    public static void authorizeLogin(String hostToken, LoginCallback callback) {
        send("/passport/authorize_login", callback, "host_token", hostToken);
    }

    /**
     * Binds the signed-in guest to the account the game-center app hands over. 20002 means the
     * session's account is no guest, so there is nothing to bind.
     */
    public static void authorizeBind(String hostToken, LoginCallback callback) {
        send("/passport/authorize_bind", callback, "token", UserSession.getToken(), "host_token", hostToken);
    }
}
