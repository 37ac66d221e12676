package com.ss.union.game.sdk.vcenter.login.manager;

/**
 * Delivers a failure to ProxyListener's target on the main thread, with the arguments unchanged.
 */
class FailureTask implements Runnable {
    final ProxyListener owner;
    final int requestId;
    final int code;
    final String message;
    final String ext;

    FailureTask(ProxyListener owner, int requestId, int code, String message, String ext) {
        this.owner = owner;
        this.requestId = requestId;
        this.code = code;
        this.message = message;
        this.ext = ext;
    }

    @Override
    public void run() {
        owner.callback.onFailure(requestId, code, message, ext);
    }
}
