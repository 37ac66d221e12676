package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.common.callback.IFailCallback;

/**
 * Failures arrive through IFailCallback's method.
 */
public interface ICloseAccountCallback extends IFailCallback {
    /**
     * The account is closed and the session ended.
     */
    void onSuccess();
}
