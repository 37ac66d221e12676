package com.ss.union.game.sdk.account.fragment.base;

import android.view.View;

/**
 * Closing the page cancels the login, and the game is told.
 */
final class LoginCloseClickListener implements View.OnClickListener {
    final BaseNormalLoginFragment fragment;

    LoginCloseClickListener(BaseNormalLoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.close();
        // The same -1004 cancel the one-key and game-center pages send, sent after the page
        // closes.
        fragment.handleLoginError(-1004, "用户取消登录");
    }
}
