/*
 * Posted by ProxyListener to deliver a guest-login success to the game's GuestLoginListener, with
 * the what tag and User captured when the result arrived.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.core.base.account.model.User;

class SuccessTask implements Runnable {
    final ProxyListener owner;
    final int what;
    final User user;

    SuccessTask(ProxyListener owner, int what, User user) {
        this.owner = owner;
        this.what = what;
        this.user = user;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(what, user);
    }
}
