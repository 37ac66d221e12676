package com.ss.union.game.sdk.realname;

import android.app.Activity;

import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

/**
 * Real-name verification: the user's name and ID number, checked by the server.
 */
public class RealNameManager {

    public static final int CANCELLED = -1004;

    private static final RealNameManager INSTANCE = new RealNameManager();

    public interface RealNameCallback {
        void onFinish();
    }

    public static RealNameManager getInstance() {
        return INSTANCE;
    }

    /**
     * Asks for the name and ID number in a dialog and verifies them; closing the dialog fails with
     * CANCELLED.
     */
    public void realNameAuth(LGRealNameCallback callback) {
        Activity activity = ContextHolder.getTopActivity();
        // The dialog needs a visible activity. Without one this fails at once with CANCELLED, the
        // same code a user cancel gives.
        if (activity == null) {
            callback.onFail(CANCELLED, "没有可显示实名认证的页面");
            return;
        }
        new RealNameDialog(activity, callback).show();
    }

    /**
     * After a sign-in: when the game requires it and the account is not verified yet, asks for it.
     * Ends with onFinish whatever happens.
     */
    public void checkRealName(RealNameCallback callback) {
        // RealNameCheck is both the status request's callback and the dialog's, so every path ends
        // in exactly one onFinish.
        LoginRequester.realNameStatus(new RealNameCheck(callback));
    }
}
