package com.ss.union.game.sdk.vcenter.login.listener;

import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.vcenter.account.callback.AccountCallback;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

/**
 * Hears the results of the game-center login flows, and does their account step.
 */
public abstract class LoginListener implements AccountCallback {

    /**
     * The account step for an account the game-center app handed over: sign in with it (kinds 1
     * and 3) or bind the signed-in guest to it (kind 2). The result goes to reply first, which
     * answers the game-center app, then to this listener.
     */
    public void handleAuthorization(AccountInfo info, int what, AccountCallback reply) {
        // A fresh result object for each step carries what, so the reply names the same kind that
        // started the step.
        AuthorizationResult result = new AuthorizationResult(this, what, reply);
        // Only kind 2 binds; kinds 1 and 3, and any other value, sign in.
        if (what == 2) {
            // info must not be null. An empty token is still sent as it is.
            LoginRequester.authorizeBind(info.token, result);
        } else {
            LoginRequester.authorizeLogin(info.token, result);
        }
    }
}
