package com.ss.union.game.sdk.vcenter.login.listener;

import com.ss.union.game.sdk.account.request.LoginCallback;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.vcenter.account.callback.AccountCallback;

/**
 * The sign-in server's answer to an account step: the reply to the game-center app first, then
 * the listener's own result.
 */
final class AuthorizationResult implements LoginCallback {

    final LoginListener listener;
    final int what;
    final AccountCallback reply;

    AuthorizationResult(LoginListener listener, int what, AccountCallback reply) {
        this.listener = listener;
        this.what = what;
        this.reply = reply;
    }

    @Override
    public void onSuccess(User user) {
        // The game-center app gets its reply before the listener hears, so a listener that throws
        // cannot leave the app unanswered.
        reply.onSuccess(what, user);
        listener.onSuccess(what, user);
    }

    @Override
    public void onFail(int code, String msg) {
        // The server gives no extra text, so ext is always empty here.
        reply.onFailure(what, code, msg, "");
        listener.onFailure(what, code, msg, "");
    }
}
