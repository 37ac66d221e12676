package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * Delivers a success to ProxyListener's target on the main thread.
 */
class SuccessTask implements Runnable {
    final ProxyListener owner;
    final int requestId;
    final User user;

    SuccessTask(ProxyListener owner, int requestId, User user) {
        this.owner = owner;
        this.requestId = requestId;
        this.user = user;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(requestId, user);
    }
}
