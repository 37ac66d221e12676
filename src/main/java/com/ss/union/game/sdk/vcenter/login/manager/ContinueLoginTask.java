/*
 * Posted by ProxyListener to forward a continue-auto-login event to the game's GuestLoginListener,
 * passing along the remote IResultCallback so the game can answer it.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import com.ss.union.game.sdk.vcenter.IResultCallback;

class ContinueLoginTask implements Runnable {
    final ProxyListener owner;
    final IResultCallback callback;

    ContinueLoginTask(ProxyListener owner, IResultCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.callback.onContinueAutoLogin(callback);
    }
}
