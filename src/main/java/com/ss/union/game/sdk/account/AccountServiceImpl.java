/*
 * A singleton account service for the game SDK. Once a device ID is reported, it starts the TikTok
 * open SDK, the account SDK and one-key login. It then routes login, visitor binding and account
 * switching to silent auto-login, visitor login or login dialogs, based on LoginConfig. Every
 * success goes through reportLoginSuccess, which stores the user in UserSession, runs an optional
 * login check and a real-name check, and then notifies the static global callback. Failures go
 * through reportLoginFailure, which records a FAIL detection before notifying. The int method tags
 * each flow: 1 is login, 2 is visitor binding and 3 is account switching.
 */
package com.ss.union.game.sdk.account;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.account.IMonitor;
import com.bytedance.sdk.account.INetWork;
import com.bytedance.sdk.account.impl.BDAccountDelegate;
import com.bytedance.sdk.account.platform.api.IAccountSettingsService;
import com.bytedance.sdk.account.platform.base.AuthorizeFramework;
import com.bytedance.sdk.account.platform.onekey.IOnekeyMonitor;
import com.bytedance.sdk.account.platform.onekey.OnekeyLoginConfig;
import com.bytedance.sdk.account.platform.onekey.OnekeyLoginServiceIniter;
import com.bytedance.sdk.open.aweme.TikTokOpenApiFactory;
import com.bytedance.sdk.open.aweme.TikTokOpenConfig;
import com.ss.android.TTAccountConfig;
import com.ss.android.account.TTAccountInit;
import com.ss.union.game.sdk.realname.RealNameManager;
import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.account.request.LoginCallback;
import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.INickNameUpdate;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.account.toast.ErrorToastUtils;
import com.ss.union.game.sdk.account.toast.SplashToastUtils;
import com.ss.union.game.sdk.account.fragment.SwitchUserWarningFragment;
import com.ss.union.game.sdk.account.fragment.oneKey.OneKeyBindFragment;
import com.ss.union.game.sdk.account.fragment.oneKey.OneKeyLoginFragment;
import com.ss.union.game.sdk.account.fragment.oneKey.OneKeySwitchFragment;
import com.ss.union.game.sdk.account.result.AccountResultCode;
import com.ss.union.game.sdk.infra.net.HttpClient;
import com.ss.union.game.sdk.infra.net.http.request.builder.HttpRequestBuilder;
import com.ss.union.game.sdk.shared.utils.NetworkUtils;
import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.shared.utils.DeviceUtils;
import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.applog.AppLogCallback;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.account.model.AccountCache;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.core.base.session.login.LoginCallbacks;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.LGDetectionManager;
import com.ss.union.game.sdk.core.base.debug.automatic_detection.constants.LGDetectionConstant;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;
import com.ss.union.game.sdk.core.vapp.VAppHelper;
import com.ss.union.game.sdk.logincheck.LoginCheckHelper;
import com.ss.union.game.sdk.logincheck.callback.LoginCheckCallback;
import com.ss.union.game.sdk.vcenter.VCenterManager;
import com.ss.union.game.sdk.vcenter.login.api.LoginApi;

import java.util.Map;

import org.json.JSONObject;

/**
 * 应用账号系统入口
 */
public class AccountServiceImpl implements LGSDKAccountService {

    /**
     * Created lazily by getInstance. The constructor is private, so getInstance is the only way to
     * obtain it.
     */
    private static AccountServiceImpl instance;

    private AccountServiceImpl() {
        super();
    }

    /**
     * The callback runs when AppLog reports device and install IDs, so every third-party SDK
     * starts only after a device ID exists.
     */
    public void initThirdPartySdks() {
        AppLogManager.getInstance().addDidCallback(new AppLogCallback() {
            @Override
            public void onDidReady(String deviceId, String installId) {
                try {
                    TikTokOpenConfig config = new TikTokOpenConfig(AppIdManager.dyAppKey());
                    TikTokOpenApiFactory.init(config);
                    LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.INIT,"初始化抖音SDK", LGDetectionConstant.DetectionState.PASS);
                } catch (Exception e) {
                    Logger.log("fun_account 帐号", "TikTok init error : " + Log.getStackTraceString(e));
                    LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.INIT,"初始化抖音SDK", LGDetectionConstant.DetectionState.FAIL);
                }
                // These two run after the TikTok attempt whether it succeeded or threw, so a
                // TikTok init failure only records a FAIL detection and does not block account
                // login.
                initAccountSdk();
                initOneKeyLogin();
            }
        });
    }

    /**
     * Routes the account SDK's host and HTTP traffic through LGUris and the SDK's own HttpClient,
     * so account requests share the game SDK's domain and network stack.
     */
    private void initAccountSdk() {
        TTAccountConfig config = new TTAccountConfig() {

            @Override
            public String host() {
                return LGUris.getCurrentDomain();
            }

            @Override
            public INetWork getNetwork() {
                return new INetWork() {
                    @Override
                    public String executeGet(int i, String url) throws Exception {

                        // The int argument is ignored and the raw response body string is returned
                        // unchanged.
                        return HttpClient.get(url).execute().body;
                    }

                    @Override
                    public String executePost(int i, String url, Map<String, String> map) throws Exception {

                        HttpRequestBuilder builder = HttpClient.post(url);
                        // Each map entry becomes one request parameter; an empty map posts a
                        // request with no parameters.
                        for (Map.Entry<String, String> entry : map.entrySet()) {
                            builder.addParam(entry.getKey(), entry.getValue());
                        }

                        return builder.execute().body;
                    }

                    @Override
                    public int checkResponseException(Context context, Throwable throwable) {
                        // Returns 0 for every throwable without inspecting it.
                        return 0;
                    }
                };
            }


            @Override
            public boolean isSecureCaptchaEnabled() {
                return true;
            }

            @Override
            public Context getApplicationContext() {
                return ContextHolder.getContext();
            }

            @Override
            public boolean isSupportMultiLogin() {
                // Only a single logged-in account is supported at a time.
                return false;
            }

            @Override
            public IMonitor getMonitor() {
                return null;
            }
        };


        TTAccountInit.init(config);
    }

    @Override
    public void setGlobalLoginCallback(LGGlobalLoginCallback callback) {
        // The field is static, so a new callback replaces the previous one for every caller. If it
        // is null, results are only logged.
        globalLoginCallback = callback;
    }

    /**
     * Minimum gap in milliseconds between accepted calls of loginNormal, visitorBindAccount and
     * switchAccount.
     */
    private static final int CALL_INTERVAL_MS = 1000;

    /**
     * Holds the time of the last accepted call, shared by all three throttled entry points. For
     * example, switchAccount called 500 ms after loginNormal is dropped.
     */
    private long lastCallTime = 0L;

    @Override
    public void registerLoginBoxPopCallBack(ILoginBoxPopCallBack callback) {
        loginBoxPopCallBack = callback;
    }

    /**
     * Checks run in this order: a null activity throws; an uninitialized SDK reports -204 with
     * method 1 without using up the throttle slot; a throttled call returns with no callback at
     * all. After that the configured mode picks the flow. If none of the three modes is set, the
     * call ends with no callback.
     */
    @Override
    public void loginNormal(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null.");
        }

        if (!LGSDKCore.isSdkInitSuccess()) {
            reportLoginFailure(-204, "SDK还未初始化完成", 1);
            Logger.log("fun_account 帐号", "SDK has not yet been initialized");
            return;
        }

        if (isCallTooFrequent()) return;

        Logger.log("fun_account 帐号", "loginNormal(), is Slient Mode:" + ConfigManager.LoginConfig.isSilentLogin()
                + ",did ready:" + !TextUtils.isEmpty(AppLogManager.getInstance().getDid()));


        // PASS is recorded as soon as an accepted call starts, before the outcome is known. A
        // later failure records FAIL for the same item in handleLoginFailure.
        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT, "登录接口调用，检测未通过，请尝试触发该功能或检查调用", LGDetectionConstant.DetectionState.PASS);


        if (ConfigManager.LoginConfig.isNoUserLogin()) {
            Logger.log("fun_account 帐号", "login config isNoUseLogin return");
            reportLoginFailure(-203, "参数错误", 1);
        } else if (ConfigManager.LoginConfig.isSilentLogin()) {
            silentLogin(activity);
        } else if (ConfigManager.LoginConfig.isDialogLogin()) {
            popLogin(activity);
        }

    }

    public static ILoginBoxPopCallBack loginBoxPopCallBack;

    /**
     * With no logged-in session the one-key login dialog opens at once. Otherwise VCenterManager
     * decides asynchronously: true shows the dialog, and false auto-logs in with the session
     * token.
     */
    private void popLogin(Activity activity) {
        // 已登录时，判断是否拦截自动登录
        if (!UserSession.isLoggedIn()) {
            Logger.log("fun_account 帐号", "pop mode OneKey login");
            OneKeyLoginFragment.show(null, true, false);
            return;
        }
        VCenterManager.getInstance().checkInterceptAutoLogin(new LoginApi.BooleanCallback() {
            @Override
            public void onResult(boolean shouldIntercept) {
                Logger.log("拦截自动结果: " + shouldIntercept);
                if (shouldIntercept) {
                    OneKeyLoginFragment.show(null, true, false);
                } else {
                    Logger.log("fun_account 帐号", "pop mode Auto Login");
                   autoLoginWithToken(UserSession.getToken());
                }

            }
        });

    }

    /**
     * Configures one-key login with the three app ID and key pairs from LoginConfig and forwards
     * its monitor events to AppLog. Any exception is logged and swallowed so that the rest of the
     * initialization still completes.
     */
    private void initOneKeyLogin() {
        try {
            OnekeyLoginConfig config = new OnekeyLoginConfig(new IOnekeyMonitor() {
                @Override
                public void onEvent(String event, JSONObject eventData) {
                    AppLogManager.getInstance().onEventV3(event, eventData);
                }
            }).setCMSetting(ConfigManager.LoginConfig.oneKeyCMAppID(), ConfigManager.LoginConfig.getOneKeyCMAppKey())
                    .setCUSetting(ConfigManager.LoginConfig.oneKeyCUAppID(), ConfigManager.LoginConfig.getOneKeyCUAppKey())
                    .setCTSetting(ConfigManager.LoginConfig.oneKeyCTAppID(), ConfigManager.LoginConfig.getOneKeyCTAppKey());

            AuthorizeFramework.init(ContextHolder.getContext(),
                    new OnekeyLoginServiceIniter(config));

            // The settings service may be null, in which case the settings update is skipped. A
            // failed update is printed and does not undo AuthorizeFramework.init above.
            final IAccountSettingsService accountSettingsService = BDAccountDelegate.getSettingsInstance(ContextHolder.getContext());

            if (accountSettingsService != null) {
                try {
                    accountSettingsService.updateSettings(new JSONObject(LoginCallbacks.ACCOUNT_SETTINGS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            Logger.log("fun_account 帐号", "initOneKeyLoginConfig() exception:" + Log.getStackTraceString(e));
        }
    }


    /**
     * There are three paths. A logged-in session auto-logs in with its own token. Otherwise an
     * account cached in storage auto-logs in with the cached token. With no cache at all, a silent
     * visitor login is made.
     */
    private void silentLogin(Activity activity) {

        if (activity == null) {
            return;
        }

        if (UserSession.isLoggedIn()) {

            Logger.log("fun_account 帐号", "slient mode Local Auto Login");
            autoLoginWithToken(UserSession.getToken());
        } else {
            AccountCache accountCache = UserSession.loadAccountCache(activity);
            if (accountCache == null) {
                Logger.log("fun_account 帐号", "slient mode Visitor Login");
                loginVisitorSilently();
            } else {
                Logger.log("fun_account 帐号", "slient mode SD Auto Login");
                autoLoginWithToken(accountCache.account.token);
            }
        }

    }

    /**
     * Records the auto-login event, then exchanges the token for a user. Success is reported as
     * method 1 and tracked as an auto login. Failures split into two groups, one reported to the
     * game and one that reopens the login dialog.
     */
    private void autoLoginWithToken(String token) {
        PageStater.V1.onEvent("new_auto_login", UserSession.getLoginType());
        LoginRequester.autoLogin(token, new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                reportLoginSuccess(user, 1);
                AccountTracker.trackLoginResult("auto",true,0);
                PageStater.V1.onEvent("login_success", UserSession.getLoginType(), "auto");
            }

            @Override
            public void onFail(int error_code, String error_msg) {
                // Codes 10000, 10001, 10010 and 10012 take the else branch, which the log below
                // describes as an invalid token. Any other code, for example 500, shows a toast if
                // LoginConfig allows it and reaches the game as onFail(500, msg, 1).
                if (error_code != 10000 && error_code != 10010 && error_code != 10012 && error_code != 10001) {
// 其他错误码跟随静默配置
                    if (ConfigManager.LoginConfig.canShowToastWhenSilentLoginFail()) {
                        ErrorToastUtils.show(error_code, error_msg);
                    }

                    reportLoginFailure(error_code, error_msg, 1);
                } else {

                    // Code 10012 never shows a toast here; it is only logged below.
                    if (ConfigManager.LoginConfig.canShowToastWhenSilentLoginFail() && error_code != 10012) {
                        ErrorToastUtils.show(error_code, error_msg);
                    }


                    if (error_code == 10012) {
                        Logger.log("fun_account 帐号", "login fail,appId not match openid : GameSdk 自动登录");
                    }

                    // When no user is in the session, the stored account cache is marked as not
                    // logged in and saved back, so the next silentLogin falls through to it again
                    // rather than to UserSession.isLoggedIn.
                    if (UserSession.getUser() == null) {
                        AccountCache accountCache = UserSession.loadAccountCache(ContextHolder.getContext());
                        if (accountCache != null) {
                            accountCache.isLogin = false;
                            UserSession.saveAccountCache(ContextHolder.getContext(), accountCache);
                        }

                    }
                    // For these four codes the game receives no onFail from this method; the
                    // dialog flow produces the next result.
                    OneKeyLoginFragment.show(null, true, true);
                    Logger.log("handleMsg() auto login fail ,token invalid and go to pop login");
                }

                // Tracking and the login_fail event happen for every failure code, in both
                // branches.
                AccountTracker.trackLoginResult("auto",false,error_code);
                PageStater.V1.onEvent("login_fail", UserSession.getLoginType(), "auto", error_code, 6L);
            }
        });
    }


    /**
     * A successful visitor login is reported as method 1. Through startRealNameCheck this method
     * can call itself again after each real-name success, so a repeated code 50000 loops through
     * real-name authentication each time.
     */
    private void loginVisitorSilently() {
        LoginRequester.visitorLogin(new LoginCallback() {
            @Override
            public void onSuccess(User user) {
                reportLoginSuccess(user, 1);
                AccountTracker.trackLoginResult("auto",true,0);
            }

            @Override
            public void onFail(int code, String message) {
                // The login_fail event is sent for every failure, including 50000, before the
                // branch. The tracker is only called in the non-50000 branch.
                PageStater.V1.onEvent("login_fail", LoginCallbacks.LoginResultListener.LOGIN_TYPE_GUEST.getType(), "auto", code);
                // Code 50000 starts real-name authentication instead of reporting failure. On
                // success the visitor login is retried; on failure the game gets that failure.
                if (code == 50000) {
                    startRealNameCheck();
                } else {
                    Logger.log("handleMsg() visitor login fail code:" + code + ",msg:" + message);
                    if (ConfigManager.LoginConfig.canShowToastWhenSilentLoginFail()) {
                        ErrorToastUtils.show(code, message);
                    }
                    reportLoginFailure(code, message, 1);
                    AccountTracker.trackLoginResult("auto",false,code);
                }
            }
        });
    }

    /**
     * Checks are applied in order: SDK initialized (-204), network available (100), logged in
     * (-206). Each failure reports through the callback and returns. This call is not throttled.
     */
    @Override
    public void queryAccountInfo(final IQueryAccountInfoCallback callback) {
        if (!checkSdkReady(callback)) return;
        if (!checkLoggedIn(callback)) return;
        LoginRequester.queryAccountInfo(callback);
    }

    @Override
    public void updateNickName(final INickNameUpdate callback) {
        if (!checkSdkReady(callback)) return;
        if (!checkLoggedIn(callback)) return;

        // When the nickname system is disabled, the call fails with -3 even though every earlier
        // check passed.
        if (!ConfigManager.LoginConfig.isUseNickNameSystem()) {
            if (callback != null) {
                callback.onFail(-3, "该用户未开启昵称功能, 不能修改昵称");
                Log.e("LGSDK", "该用户未开启昵称功能, 不能修改昵称");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return;
        }
        LoginCheckHelper.updateNickName(4, callback);
    }


    @Override
    public void closeAccount(final ICloseAccountCallback callback) {
        if (!checkSdkReady(callback)) return;
        if (!checkLoggedIn(callback)) return;
        LoginRequester.closeAccount(callback);
    }

    @Override
    public void unBind(IUnbindAccountCallback callback) {
        if (!checkSdkReady(callback)) return;
        if (!checkLoggedIn(callback)) return;

        // A second check uses UserSession.isUserLoggedIn, which is separate from the isLoggedIn
        // check in checkLoggedIn. Failing it also reports -206.
        if (!UserSession.isUserLoggedIn()) {
            if (callback != null) {
                callback.onFail(-206, "当前为未登录状态");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return;
        }
        LoginRequester.unbindAccount(callback);
    }


    /**
     * The init check runs before the throttle and before the activity check here, so an
     * uninitialized SDK with a null activity reports -204 rather than throwing. Every failure is
     * reported with method 2.
     */
    @Override
    public void visitorBindAccount(final Activity activity) {
        if (!LGSDKCore.isSdkInitSuccess()) {
            reportLoginFailure(-204, "SDK还未初始化完成", 2);
            Log.e("LGSDK", "SDK has not yet been initialized");
            return;
        }
        if (isCallTooFrequent()) return;

        if (activity == null) {
            throw new IllegalArgumentException("activity can't be null, please init it");
        }

        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"游客绑定接口调用，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.PASS);
        Logger.log("fun_account 帐号", "visitorBindAccount()");

        User user = UserSession.getUser();
        // Requires a user whose own mIsLogin flag is set, not just any user object held in the
        // session.
        if (user == null || !user.mIsLogin) {
            reportLoginFailure(-4001, "当前未登录，无须切换帐号", 2);
            return;
        }
        // 是否为游客
        if (!LoginCallbacks.LoginResultListener.LOGIN_TYPE_GUEST.getType().equals(user.login_type)) {
            reportLoginFailure(-4002, "绑定失败，当前不是游客身份，无须绑定", 2);
            return;
        }

        OneKeyBindFragment.show(null, true);

    }

    /**
     * Visitors first see a warning page, and other logged-in users go straight to the one-key
     * switch dialog. Not being logged in reports UN_LOGIN with method 3.
     */
    @Override
    public void switchAccount(Activity activity) {
        if (activity == null) {
            throw new IllegalArgumentException("activity should not be null.");
        }
        if (!LGSDKCore.isSdkInitSuccess()) {
            reportLoginFailure(-204, "SDK还未初始化完成", 3);
            Log.e("LGSDK", "SDK has not yet been initialized");
            return;
        }
        Logger.log("fun_account 帐号", "switchAccount()");

        if (isCallTooFrequent()) return;

        LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"切换账号接口调用，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.PASS);


        if (!UserSession.isLoggedIn()) {
            reportLoginFailure(AccountResultCode.UN_LOGIN.getCode(), AccountResultCode.UN_LOGIN.getMessage(), 3);
        } else {
            if (UserSession.isVisitor()) {
                SwitchUserWarningFragment.show(new SwitchUserWarningFragment.SwitchCallback() {
                    @Override
                    public void onResult(int code, String message, int loginType) {
                        // The warning page's result goes straight to notifyLoginFailure with the
                        // loginType it supplies, skipping handleLoginFailure, so no FAIL detection
                        // is recorded for it.
                        notifyLoginFailure(code, message, loginType);
                    }
                });
            } else {
                OneKeySwitchFragment.show(null, true);
            }
        }
    }


    /**
     * Double-checked locking: the lock is taken only while instance is still null, and the second
     * check keeps two racing threads from both constructing one.
     */
    public static AccountServiceImpl getInstance() {
        if (instance == null) {
            synchronized (AccountServiceImpl.class) {
                if (instance == null) {
                    instance = new AccountServiceImpl();
                }
            }
        }
        return instance;
    }


    /**
     * Public so that other classes can report failures, for example the -204 and -203 paths here;
     * it delegates to the same path used internally.
     */
    public void reportLoginFailure(int code, String msg, int method) {
        handleLoginFailure(code, msg, method);
    }

    /**
     * Read once into a local in both notify methods, so a concurrent setGlobalLoginCallback(null)
     * between the null check and the call cannot cause a NullPointerException.
     */
    private static LGGlobalLoginCallback globalLoginCallback;

    public void reportLoginSuccess(final User user, final int method) {


        // The user is stored before checking, because checkAndNotifyLogin asks
        // LoginCheckHelper.needCheck about UserSession.getUser(), which must already be this user.
        UserSession.setUser(user);

        checkAndNotifyLogin(user, method);
    }

    /**
     * On real-name success the visitor login is retried. On failure, the real-name code and
     * message reach the game as a method 1 login failure.
     */
    public void startRealNameCheck() {
        RealNameManager.getInstance().realNameAuth(new LGRealNameCallback() {
            @Override
            public void onSuccess(boolean pushInfo, boolean payInfo) {
                loginVisitorSilently();
            }

            @Override
            public void onFail(int code, String msg) {
                reportLoginFailure(code, msg, 1);
            }
        });

    }

    /**
     * Runs only after both the login check and the real-name check finish. Methods 1 and 3 show a
     * splash toast with the app name unless running in the DanJuan virtual environment. A method
     * outside 1 to 3 only starts VAppHelper and notifies the game.
     */
    private void onLoginSuccess(User user, int method) {
        VAppHelper.start();
        if (method == 1 || method == 3) {
            if (!DanJuanUtils.isRunningDanJuanVirtual()) {
                SplashToastUtils.show(DeviceUtils.getAppName());
                Logger.log("SplashToast:show in nimbora");
            } else {
                Logger.log("SplashToast:not show");
            }
        }



        if (method == 1) {
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"登录成功回调，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.PASS);
        } else if(method == 2) {
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"游客绑定成功回调，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.PASS);
        }else if(method == 3) {
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"切换账号成功回调，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.PASS);
        }


        notifyLoginSuccess(user, method);
    }

    /**
     * The game's success callback waits for the real-name check's onFinish; until it fires, the
     * game receives no success.
     */
    private void handleLoginAfterRealName(User user, int method) {
        RealNameManager.getInstance().checkRealName(new RealNameManager.RealNameCallback() {
            @Override
            public void onFinish() {
                onLoginSuccess(user, method);
            }
        });
    }

    private void notifyLoginSuccess(User user, int method) {
        LGGlobalLoginCallback callback = globalLoginCallback;


        if (callback != null) {
            callback.onSuccess(user, method);
        }
        // A null user is logged as an empty string rather than dereferenced.
        Logger.log("loginSuccess(), user:" + ((user == null) ? "" : (user.open_id + ":" + user.login_type)) + "，method：" + method);


    }

    /**
     * Success is delivered in a chain: an optional LoginCheckHelper.check, then the real-name
     * check, then onLoginSuccess. Both branches end in handleLoginAfterRealName, so the real-name
     * step always runs.
     */
    private void checkAndNotifyLogin(final User user, final int method) {
        boolean needCheck = LoginCheckHelper.needCheck(UserSession.getUser());
        if (needCheck) {
            LoginCheckHelper.check(method, new LoginCheckCallback() {
                @Override
                public void onFinish() {
                    handleLoginAfterRealName(user, method);
                }
            });
        } else {
            handleLoginAfterRealName(user, method);
        }
    }

    private void notifyLoginFailure(int code, String msg, int method) {
        LGGlobalLoginCallback callback = globalLoginCallback;
        if (callback != null) {
            // The code and message are wrapped in an LGSDKResult together with the method number
            // of the flow that failed.
            callback.onFail(new LGSDKResult(code, msg), method);
        }
        Logger.log("loginFailure(), code: " + code + " msg: " + msg + " loginType: " + method);
    }



    /**
     * Records a FAIL detection matching the PASS item for method 1, 2 or 3, then notifies the
     * game. Other method values only notify.
     */
    private void handleLoginFailure(int code, String msg, int method) {
        if (method == 1) {
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"登录接口调用，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.FAIL);
        } else if(method == 2) {
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"游客绑定接口调用，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.FAIL);
        }else if(method == 3) {
            LGDetectionManager.getDetectionApi().detection(LGDetectionConstant.DetectionType.ACCOUNT,"切换账号接口调用，检测未通过，请尝试触发该功能或检查调用",LGDetectionConstant.DetectionState.FAIL);
        }

        notifyLoginFailure(code, msg, method);
    }

// ------------------------ 工具方法 ----------------------------------


    /**
     * 方法是否被频繁调用
     */
    private boolean isCallTooFrequent() {
        // The first call always passes because lastCallTime starts at 0. Example: a call at 10,000
        // is accepted and stored; a call at 10,600 gives 600 < 1000 and is rejected without moving
        // the window; a call at 11,000 gives exactly 1000 and is accepted.
        long curTimeMS = System.currentTimeMillis();
        long interval = curTimeMS - lastCallTime;
        if (interval < CALL_INTERVAL_MS) {
            return true;
        } else {
            lastCallTime = curTimeMS;
            return false;
        }
    }

    /**
     * Returns false on the first failed condition, checking initialization (-204) before network
     * (100). With a null callback, the failure is only logged.
     */
    private boolean checkSdkReady(IFailCallback callback) {
        if (!LGSDKCore.isSdkInitSuccess()) {
            if (callback != null) {
                callback.onFail(-204, "SDK还未初始化完成");
                Log.e("LGSDK", "SDK has not yet been initialized");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            if (callback != null) {
                callback.onFail(100, "网络异常，请保持网络连接畅通，再重新操作");
                Log.e("LGSDK", "网络异常，请保持网络连接畅通，再重新操作");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        return true;
    }

    /**
     * Uses UserSession.isLoggedIn and reports -206 through the callback, or only logs it when the
     * callback is null.
     */
    private boolean checkLoggedIn(IFailCallback callback) {
        if (!UserSession.isLoggedIn()) {
            if (callback != null) {
                callback.onFail(-206, "当前为未登录状态");
            } else {
                Log.e("LGSDK", "callback is null...");
            }
            return false;
        }
        return true;
    }

    /**
     * Delegates directly to the session, so the answer reflects the user currently held in
     * UserSession.
     */
    @Override
    public boolean isVisitor() {
        return UserSession.isVisitor();
    }

}
