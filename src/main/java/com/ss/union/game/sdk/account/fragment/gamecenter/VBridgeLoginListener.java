package com.ss.union.game.sdk.account.fragment.gamecenter;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;

/**
 * The game-center app's result closes the box and goes to the game, as the box's api type; once
 * the box was closed, the result goes nowhere.
 */
final class VBridgeLoginListener extends LoginListener {

    final VBridgeFragment fragment;

    VBridgeLoginListener(VBridgeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(int what, User user) {
        // After a cancel the game already has -1004; reporting again would give it two results.
        if (fragment.closed) {
            return;
        }
        fragment.close();
        AccountServiceImpl.getInstance().reportLoginSuccess(user, fragment.apiType);
    }

    @Override
    public void onFailure(int what, int error, String message, String ext) {
        if (fragment.closed) {
            return;
        }
        fragment.close();
        // The app's error code and message go to the game unchanged.
        AccountServiceImpl.getInstance().reportLoginFailure(error, message, fragment.apiType);
    }
}
