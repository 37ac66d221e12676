/*
 * Posted to the main thread by the controller's load-failure callback. When it runs, it passes the
 * stored code and message to the controller listener's onError, and the message is already
 * non-null.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

/**
 * Main-thread delivery of a full-screen video load failure.
 */
class FullScreenErrorTask implements Runnable {
    final FullScreenVideoController owner;
    final int code;
    final String message;

    FullScreenErrorTask(FullScreenVideoController fullScreenVideoController, int code, String message) {
        owner = fullScreenVideoController;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }
}
