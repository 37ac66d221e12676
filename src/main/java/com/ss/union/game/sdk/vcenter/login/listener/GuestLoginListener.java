package com.ss.union.game.sdk.vcenter.login.listener;

import com.ss.union.game.sdk.vcenter.account.callback.GuestLoginCallback;

/**
 * Hears a guest's game-center flow: the login results and the app's later requests.
 */
public abstract class GuestLoginListener extends LoginListener implements GuestLoginCallback {
}
