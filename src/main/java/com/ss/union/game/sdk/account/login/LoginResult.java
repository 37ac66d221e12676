/*
 * Routes the outcome of one login-page request to the page's view, chosen by kind: a guest login,
 * a Douyin login or an SMS code send. Each handler first asks the presenter for its view and drops
 * the result when there is none. A Douyin login runs in two steps through this same object: the
 * authorization code from onAuthSuccess is exchanged with the server, whose answer then reaches
 * onSuccess or onFail here.
 */
package com.ss.union.game.sdk.account.login;

import com.ss.union.game.sdk.account.request.LoginCallback;
import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.auth.douyin.DouYinAuthHelper;

import org.json.JSONObject;

/**
 * Hands a guest login, a Douyin login or an SMS code request to the page, if it is still there.
 */
final class LoginResult implements LoginCallback, LoginRequester.DataCallback, DouYinAuthHelper.LoginResultListener {

    /**
     * onSuccess treats any kind other than GUEST as a Douyin login, and onFail sends every kind
     * other than GUEST and DOUYIN to the SMS send failure.
     */
    static final int GUEST = 0;
    static final int DOUYIN = 1;
    static final int SMS_CODE = 2;

    final LoginPresenter presenter;
    final int kind;
    final String mobile;
    final String area;

    LoginResult(LoginPresenter presenter, int kind) {
        this(presenter, kind, null, null);
    }

    LoginResult(LoginPresenter presenter, int kind, String mobile, String area) {
        this.presenter = presenter;
        this.kind = kind;
        this.mobile = mobile;
        this.area = area;
    }

    @Override
    public void onAuthSuccess(String authCode) {
        // Passing this keeps the same kind, so the server's answer comes back to onSuccess or
        // onFail below.
        LoginRequester.douyinLogin(authCode, presenter.loginType, this);
    }

    @Override
    public void onAuthFail(int code, String msg) {
        onFail(code, msg);
    }

    @Override
    public void onSuccess(User user) {
        LoginContract.LoginCallback view = presenter.getView();
        if (view == null) {
            return;
        }
        if (kind == GUEST) {
            view.onGuestLoginSuccess(user);
        } else {
            view.onDouyinLoginSuccess(user, this);
        }
    }

    @Override
    public void onData(JSONObject data) {
        LoginContract.LoginCallback view = presenter.getView();
        if (view != null) {
            // A missing retry_time gives 0 seconds.
            view.onSmsCodeSent(mobile, area, data.optInt("retry_time"));
        }
    }

    @Override
    public void onFail(int code, String msg) {
        LoginContract.LoginCallback view = presenter.getView();
        if (view == null) {
            return;
        }
        // Real-name comes first: a guest failure with REAL_NAME_NEEDED goes to onRealNameRequired,
        // and every other guest failure goes to onGuestLoginFailed.
        if (kind == GUEST && code == LoginPresenter.REAL_NAME_NEEDED) {
            view.onRealNameRequired();
        } else if (kind == GUEST) {
            view.onGuestLoginFailed(code, msg);
        } else if (kind == DOUYIN) {
            view.onDouyinLoginFailed(code, msg, this);
        } else {
            view.onSmsCodeSendFailed(code, msg);
        }
    }
}
