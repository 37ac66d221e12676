package com.ss.union.game.sdk.core.base.auth.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.aweme.TikTokOpenApiFactory;

/**
 * Douyin authorization: the user lets the game sign in with their Douyin account, and the game
 * gets a one-time code for its server.
 */
public class DouYinAuthHelper {

    public interface LoginResultListener extends TikTokOpenApiFactory.AuthCallback {
    }

    public static void authorize(Activity activity, LoginResultListener listener) {
        // The outcome comes back through listener, not as a return value.
        TikTokOpenApiFactory.authorize(activity, listener);
    }
}
