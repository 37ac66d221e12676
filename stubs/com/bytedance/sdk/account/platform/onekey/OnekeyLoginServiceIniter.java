/*
 * Stand-in for the carriers' one-key login SDK, which is not rebuilt here: what starts its
 * service.
 */
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;

public class OnekeyLoginServiceIniter {

    final OnekeyLoginConfig config;

    public OnekeyLoginServiceIniter(OnekeyLoginConfig config) {
        this.config = config;
    }

    public OnekeyLoginService create(Context context) {
        return new OnekeyLoginService(context, config);
    }
}
