/*
 * Stand-in for the account SDK, which is not rebuilt here: how the game configures it.
 */
package com.ss.android;

import android.content.Context;

import com.bytedance.sdk.account.IMonitor;
import com.bytedance.sdk.account.INetWork;

public interface TTAccountConfig {
    String host();

    INetWork getNetwork();

    boolean isSecureCaptchaEnabled();

    Context getApplicationContext();

    boolean isSupportMultiLogin();

    IMonitor getMonitor();
}
