package com.ss.union.game.sdk.vcenter.login.manager;

/**
 * Delivers a failure to DispatchRelay's target on the main thread.
 */
class DispatchFailureTask implements Runnable {
    final DispatchRelay owner;
    final int requestId;
    final int code;
    final String message;
    final String ext;

    DispatchFailureTask(DispatchRelay owner, int requestId, int code, String message, String ext) {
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
