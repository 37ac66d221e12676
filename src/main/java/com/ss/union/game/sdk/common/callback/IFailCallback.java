package com.ss.union.game.sdk.common.callback;

/**
 * The failure half of the SDK's callbacks to a game.
 */
public interface IFailCallback {
    void onFail(int code, String msg);
}
