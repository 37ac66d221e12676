/*
 * Told when the login check is over, whatever its outcome.
 */
package com.ss.union.game.sdk.logincheck.callback;

public interface LoginCheckCallback {
    void onFinish();
}
