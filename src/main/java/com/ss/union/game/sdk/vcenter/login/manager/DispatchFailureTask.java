/*
 * Posted by DispatchRelay to deliver a login failure to the game's listener. It carries the four
 * values captured when the failure arrived and relies on the relay having already checked callback
 * for null.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

class DispatchFailureTask implements Runnable {
    final DispatchRelay owner;
    final int what;
    final int code;
    final String message;
    final String ext;

    DispatchFailureTask(DispatchRelay owner, int what, int code, String message, String ext) {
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
