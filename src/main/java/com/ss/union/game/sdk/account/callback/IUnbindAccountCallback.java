package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.common.callback.IFailCallback;

/**
 * Failures arrive through IFailCallback's method.
 */
public interface IUnbindAccountCallback extends IFailCallback {
    /**
     * The account has no phone any more: it is this device's guest account.
     */
    void onSuccess();
}
