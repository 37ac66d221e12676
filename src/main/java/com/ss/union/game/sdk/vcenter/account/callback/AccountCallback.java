package com.ss.union.game.sdk.vcenter.account.callback;

import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * The result of an account step. what is its kind: 1 login, 2 bind, 3 authorization.
 */
public interface AccountCallback {
    void onSuccess(int what, User user);

    /**
     * The listeners in this package always pass ext as an empty string.
     */
    void onFailure(int what, int error, String message, String ext);
}
