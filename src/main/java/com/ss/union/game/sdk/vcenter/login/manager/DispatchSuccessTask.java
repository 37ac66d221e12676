package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * Delivers a success to DispatchRelay's target on the main thread.
 */
class DispatchSuccessTask implements Runnable {
    final DispatchRelay owner;
    final int requestId;
    final User user;

    DispatchSuccessTask(DispatchRelay owner, int requestId, User user) {
        this.owner = owner;
        this.requestId = requestId;
        this.user = user;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(requestId, user);
    }
}
