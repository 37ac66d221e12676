/*
 * Posted by DispatchListener to deliver an authorization success, with its what tag and User, to
 * the listener passed to AccountManager.authorize.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.core.base.account.model.User;

class ProxySuccessTask implements Runnable {
    final DispatchListener owner;
    final int what;
    final User user;

    ProxySuccessTask(DispatchListener owner, int what, User user) {
        this.owner = owner;
        this.what = what;
        this.user = user;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(what, user);
    }
}
