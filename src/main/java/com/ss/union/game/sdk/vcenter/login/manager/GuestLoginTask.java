/*
 * Posted by ProxyListener to pass a normal guest-login event to the game's listener, along with
 * the remote IResultCallback the game uses to reply.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.vcenter.IResultCallback;

class GuestLoginTask implements Runnable {
    final ProxyListener owner;
    final IResultCallback callback;

    GuestLoginTask(ProxyListener owner, IResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.callback.onGuestNormalLogin(callback);
    }
}
