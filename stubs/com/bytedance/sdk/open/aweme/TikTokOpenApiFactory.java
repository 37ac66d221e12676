/*
 * Stand-in for the Douyin open platform SDK and the Douyin app, which are not rebuilt here. The
 * "Douyin app" has one signed-in user (signIn); authorizing hands the game a one-time code that
 * names that user, which the SDK's server stand-in reads. Before init with a client key, and with
 * nobody signed in, authorization fails.
 */
package com.bytedance.sdk.open.aweme;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.UUID;

public class TikTokOpenApiFactory implements Runnable {

    public static final int ERROR_NOT_INITIALISED = -1;
    public static final int ERROR_NO_USER = -2;

    public interface AuthCallback {
        void onAuthSuccess(String authCode);

        void onAuthFail(int code, String msg);
    }

    private static TikTokOpenConfig config;
    private static String douyinUser = "douyin_user";

    private final AuthCallback callback;

    private TikTokOpenApiFactory(AuthCallback callback) {
        this.callback = callback;
    }

    public static boolean init(TikTokOpenConfig openConfig) {
        config = openConfig;
        return !TextUtils.isEmpty(openConfig.clientKey);
    }

    /**
     * The user signed in to the Douyin app; null signs out.
     */
    public static void signIn(String user) {
        douyinUser = user;
    }

    /**
     * Asks the user, in the Douyin app, to let the game sign in; answers on the main thread.
     */
    public static void authorize(Activity activity, AuthCallback callback) {
        new Handler(Looper.getMainLooper()).post(new TikTokOpenApiFactory(callback));
    }

    @Override
    public void run() {
        if (config == null || TextUtils.isEmpty(config.clientKey)) {
            callback.onAuthFail(ERROR_NOT_INITIALISED, "抖音授权未初始化");
        } else if (douyinUser == null) {
            callback.onAuthFail(ERROR_NO_USER, "抖音未登录");
        } else {
            callback.onAuthSuccess(douyinUser + ":" + UUID.randomUUID());
        }
    }
}
