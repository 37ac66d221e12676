package com.ss.union.game.sdk.account.request;

import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.UserSession;

import org.json.JSONObject;

/**
 * Hands a server answer to its callback on the main thread. Closing the account ends the session;
 * unbinding leaves the session with the account as it now is.
 */
final class ServerReply implements Runnable {

    final String path;
    final IFailCallback callback;
    final int code;
    final String message;
    final JSONObject data;

    ServerReply(String path, IFailCallback callback, int code, String message, JSONObject data) {
        this.path = path;
        this.callback = callback;
        this.code = code;
        this.message = message;
        this.data = data == null ? new JSONObject() : data;
    }

    @Override
    public void run() {
        if (code != 0) {
            callback.onFail(code, message);
        } else if (LoginRequester.CLOSE_ACCOUNT.equals(path)) {
            UserSession.clear();
            ((ICloseAccountCallback) callback).onSuccess();
        } else if (LoginRequester.UNBIND.equals(path)) {
            UserSession.setUser(User.fromJson(data));
            ((IUnbindAccountCallback) callback).onSuccess();
        } else if (LoginRequester.ACCOUNT_INFO.equals(path)) {
            ((IQueryAccountInfoCallback) callback).onSuccess(User.fromJson(data));
        } else if (callback instanceof LoginCallback && !LoginRequester.SEND_CODE.equals(path)) {
            // A page's result takes both a user and a sent code: all but the code is a user.
            ((LoginCallback) callback).onSuccess(User.fromJson(data));
        } else {
            ((LoginRequester.DataCallback) callback).onData(data);
        }
    }
}
