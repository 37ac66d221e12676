package com.ss.union.game.sdk.account.request;

import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.base.session.UserSession;

import org.json.JSONObject;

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
    static final String SEND_CODE = "/passport/send_code";

    /**
     * The server's answer as it came, on the main thread.
     */
    public interface DataCallback extends IFailCallback {
        void onData(JSONObject data);
    }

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
     * Sends a 4-digit code to the phone; the answer's "retry_time" is how many seconds pass before
     * another may be sent. scene is 1 login, 2 bind, 3 switch.
     */
    public static void sendSmsCode(String mobile, String area, int scene, DataCallback callback) {
        send(SEND_CODE, callback, "mobile", mobile, "area", area, "scene", String.valueOf(scene),
                "token", UserSession.getToken());
    }

    /**
     * Signs in with the code sent to the phone (scene 1 and 3), or binds the phone to the signed-in
     * guest (scene 2).
     */
    public static void smsLogin(String mobile, String area, String code, int scene, LoginCallback callback) {
        send("/passport/sms_login", callback, "mobile", mobile, "area", area, "code", code,
                "scene", String.valueOf(scene), "token", UserSession.getToken());
    }

    /**
     * The same with a Douyin authorization code.
     */
    public static void douyinLogin(String authCode, int scene, LoginCallback callback) {
        send("/passport/douyin_login", callback, "auth_code", authCode, "scene", String.valueOf(scene),
                "token", UserSession.getToken());
    }

    /**
     * The same with the carrier's token for this phone's number.
     */
    public static void oneKeyLogin(String carrierToken, int scene, LoginCallback callback) {
        send("/passport/one_key_login", callback, "carrier_token", carrierToken, "scene", String.valueOf(scene),
                "token", UserSession.getToken());
    }

    /**
     * scene tells the server where the change was asked for (4: the game's own call).
     */
    public static void updateNickName(String nickName, int scene, DataCallback callback) {
        send("/passport/update_nickname", callback, "token", UserSession.getToken(), "nick_name", nickName,
                "scene", String.valueOf(scene));
    }

    /**
     * Answers "push_info" and "pay_info", true for a minor.
     */
    public static void verifyRealName(String name, String idNumber, DataCallback callback) {
        send("/realname/verify", callback, "token", UserSession.getToken(), "name", name, "id_number", idNumber);
    }

    /**
     * Answers "verified" for the signed-in account, and "required" when the game needs it.
     */
    public static void realNameStatus(DataCallback callback) {
        send("/realname/status", callback, "token", UserSession.getToken());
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
