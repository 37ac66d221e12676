/*
 * Forwards one SMS request's result to the code page's view, and drops it when the presenter has
 * no view. The sending flag is fixed at construction and only chooses which failure method is
 * called. On success, ServerReply calls onData for a code send, because its path is the send-code
 * path, and onSuccess for a code login.
 */
package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.account.request.LoginCallback;
import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.base.account.model.User;

import org.json.JSONObject;

/**
 * Hands a code login (a user) or a new code (data) to the page, if it is still there. A failed
 * send reaches onCodeSendFailed, a failed login onError.
 */
final class SmsLoginResult implements LoginCallback, LoginRequester.DataCallback {

    final SmsLoginPresenter presenter;
    final String mobile;
    final String area;
    final boolean sending;

    SmsLoginResult(SmsLoginPresenter presenter, String mobile, String area, boolean sending) {
        this.presenter = presenter;
        this.mobile = mobile;
        this.area = area;
        this.sending = sending;
    }

    @Override
    public void onSuccess(User user) {
        LoginPresenterContract.LoginView view = presenter.getView();
        if (view != null) {
            view.onLoginSuccess(user);
        }
    }

    @Override
    public void onData(JSONObject data) {
        LoginPresenterContract.LoginView view = presenter.getView();
        if (view != null) {
            // A missing retry_time gives 0 seconds.
            view.onCodeSent(mobile, area, data.optInt("retry_time"));
        }
    }

    @Override
    public void onFail(int code, String msg) {
        LoginPresenterContract.LoginView view = presenter.getView();
        if (view == null) {
            return;
        }
        if (sending) {
            view.onCodeSendFailed(code, msg);
        } else {
            view.onError(code, msg);
        }
    }
}
