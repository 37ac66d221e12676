/*
 * Posted by DispatchListener to deliver an authorization failure to the listener passed to
 * AccountManager.authorize. It belongs to the authorize path, not to ProxyListener, and holds the
 * values captured when the failure arrived.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

class ProxyFailureTask implements Runnable {
    final DispatchListener owner;
    final int what;
    final int code;
    final String message;
    final String ext;

    ProxyFailureTask(DispatchListener owner, int what, int code, String message, String ext) {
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
