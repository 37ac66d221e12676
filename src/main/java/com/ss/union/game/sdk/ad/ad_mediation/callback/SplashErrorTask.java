/*
 * Carries a splash load failure's code and message to the listener. The message is already turned
 * into an empty string when the SDK gave null or empty.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

class SplashErrorTask implements Runnable {
    final SplashLoadCallback owner;
    final int code;
    final String message;

    SplashErrorTask(SplashLoadCallback splashLoadCallback, int code, String message) {
        owner = splashLoadCallback;
        this.code = code;
        this.message = message;
    }

    @Override
    public void run() {
        owner.listener.onError(code, message);
    }
}
