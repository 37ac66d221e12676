package com.ss.union.game.sdk.account.presenter;

import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;

/**
 * The SMS code page's work for operation 1 (login), 2 (bind) or 3 (switch): sign in with the code,
 * send another.
 */
public class SmsLoginPresenter extends BasePresenter<LoginPresenterContract.LoginView> {

    final int operationType;

    public SmsLoginPresenter(int operationType) {
        this.operationType = operationType;
    }

    public void loginWithCode(String mobile, String area, String code) {
        LoginRequester.smsLogin(mobile, area, code, operationType, new SmsLoginResult(this, mobile, area, false));
    }

    public void sendCode(String mobile, String area) {
        LoginRequester.sendSmsCode(mobile, area, operationType, new SmsLoginResult(this, mobile, area, true));
    }
}
