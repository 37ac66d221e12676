/*
 * Posted by DispatchRelay to deliver a login success to the game's listener, with the what tag and
 * User captured when the result arrived.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.core.base.account.model.User;

class DispatchSuccessTask implements Runnable {
    final DispatchRelay owner;
    final int what;
    final User user;

    DispatchSuccessTask(DispatchRelay owner, int what, User user) {
        this.owner = owner;
        this.what = what;
        this.user = user;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(what, user);
    }
}
