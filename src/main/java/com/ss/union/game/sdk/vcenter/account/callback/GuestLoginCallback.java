package com.ss.union.game.sdk.vcenter.account.callback;

import com.ss.union.game.sdk.vcenter.IResultCallback;

/**
 * What the game-center app asks of a game signed in as a guest: sign in normally, or go on with
 * its own automatic sign-in. The game answers through the callback.
 */
public interface GuestLoginCallback {
    /**
     * Each request brings its own callback, and the game must answer the app through that
     * callback.
     */
    void onGuestNormalLogin(IResultCallback callback);

    void onContinueAutoLogin(IResultCallback callback);
}
