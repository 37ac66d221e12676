/*
 * Callback for an account query: the User on success, otherwise failure.
 */
package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.base.account.model.User;

public interface IQueryAccountInfoCallback extends IFailCallback {
    void onSuccess(User info);
}
