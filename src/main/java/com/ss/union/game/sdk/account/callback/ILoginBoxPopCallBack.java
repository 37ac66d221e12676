package com.ss.union.game.sdk.account.callback;

/**
 * Called just before a login box opens, so the game can pause.
 */
public interface ILoginBoxPopCallBack {
    /**
     * The box's outcome reaches the game through the login callback, not through this one.
     */
    void onPreparePop();
}
