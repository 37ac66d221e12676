package com.ss.union.game.sdk.core.realName.callback;

/**
 * Real-name verification's result: for a minor, pushInfo (play-time notices) and payInfo (payment
 * limits) are true.
 */
public interface LGRealNameCallback {
    void onSuccess(boolean pushInfo, boolean payInfo);

    /**
     * code and msg say why verification failed.
     */
    void onFail(int code, String msg);
}
