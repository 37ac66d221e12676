/*
 * Takes the server's real-name status and runs RealNameManager.realNameAuth with this object as
 * callback only when verification is required and not yet done. Every other path, and every result
 * of that dialog (success, server failure or cancel), ends in the manager callback's onFinish, so
 * the caller learns only that the check ended.
 */
package com.ss.union.game.sdk.realname;

import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.realName.callback.LGRealNameCallback;

import org.json.JSONObject;

/**
 * The status the server gives decides whether the dialog is needed; every way out finishes.
 */
final class RealNameCheck implements LoginRequester.DataCallback, LGRealNameCallback {

    final RealNameManager.RealNameCallback callback;

    RealNameCheck(RealNameManager.RealNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onData(JSONObject data) {
        if (data.optBoolean("required") && !data.optBoolean("verified")) {
            RealNameManager.getInstance().realNameAuth(this);
        } else {
            callback.onFinish();
        }
    }

    @Override
    public void onSuccess(boolean pushInfo, boolean payInfo) {
        callback.onFinish();
    }

    @Override
    public void onFail(int code, String msg) {
        callback.onFinish();
    }
}
