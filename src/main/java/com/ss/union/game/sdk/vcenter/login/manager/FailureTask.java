/*
 * Posted by ProxyListener to deliver a guest-login failure to the game's GuestLoginListener,
 * carrying the what tag, code, message and ext captured when the failure arrived.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

class FailureTask implements Runnable {
    final ProxyListener owner;
    final int what;
    final int code;
    final String message;
    final String ext;

    FailureTask(ProxyListener owner, int what, int code, String message, String ext) {
        this.owner = owner;
        this.what = what;
        this.code = code;
        this.message = message;
        this.ext = ext;
    }

    @Override
    public void run() {
        owner.callback.onFailure(what, code, message, ext);
    }
}
