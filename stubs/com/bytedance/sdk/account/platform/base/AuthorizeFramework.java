/*
 * Stand-in for the carriers' one-key login SDK, which is not rebuilt here: it holds the one-key
 * service once started.
 */
package com.bytedance.sdk.account.platform.base;

import android.content.Context;

import com.bytedance.sdk.account.platform.onekey.OnekeyLoginService;
import com.bytedance.sdk.account.platform.onekey.OnekeyLoginServiceIniter;

public class AuthorizeFramework {

    private static OnekeyLoginService onekeyLoginService;

    public static void init(Context context, OnekeyLoginServiceIniter initer) {
        onekeyLoginService = initer.create(context.getApplicationContext());
    }

    /**
     * Null until init.
     */
    public static OnekeyLoginService getOnekeyLoginService() {
        return onekeyLoginService;
    }
}
