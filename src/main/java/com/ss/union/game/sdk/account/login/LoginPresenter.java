/*
 * Presenter for the phone login page. Each request creates a new LoginResult, tagged with its
 * kind, that receives the reply. The login type fixed at construction goes only with the SMS
 * request.
 */
package com.ss.union.game.sdk.account.login;

import android.app.Fragment;

import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.core.base.auth.douyin.DouYinAuthHelper;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;

/**
 * The phone login page's work: guest login, Douyin login and the SMS code, for login type 1
 * (login), 2 (bind) or 3 (switch).
 */
public class LoginPresenter extends BasePresenter<LoginContract.LoginCallback> {

    public static final int REAL_NAME_NEEDED = 50000;

    final int loginType;

    public LoginPresenter(int loginType) {
        this.loginType = loginType;
    }

    public void guestLogin() {
        // The guest request carries no login type.
        LoginRequester.visitorLogin(new LoginResult(this, LoginResult.GUEST));
    }

    public void douyinLogin() {
        // The view is cast to an android.app.Fragment so its Activity can host the Douyin
        // authorization.
        DouYinAuthHelper.authorize(((Fragment) getView()).getActivity(), new LoginResult(this, LoginResult.DOUYIN));
    }

    public void requestSmsCode(String phone, String areaCode) {
        // The phone and area code are also kept in the LoginResult alongside the request.
        LoginRequester.sendSmsCode(phone, areaCode, loginType, new LoginResult(this, LoginResult.SMS_CODE, phone, areaCode));
    }
}
