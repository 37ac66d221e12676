package com.ss.union.game.sdk.account.request;

import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * A sign-in's result, on the main thread.
 */
public interface LoginCallback extends IFailCallback {
    void onSuccess(User user);
}
