package com.ss.union.game.sdk.account.fragment.base;

import com.bytedance.sdk.account.platform.onekey.OnekeyLoginService;
import com.ss.union.game.sdk.account.callback.IAuthorizeCallBack;

/**
 * One carrier number query: the first of its answer and its timeout (run) goes to the callback.
 * Both come on the main thread.
 */
final class CarrierQuery implements OnekeyLoginService.Callback, Runnable {

    final IAuthorizeCallBack callback;
    /**
     * The first of the three calls sets this, and later ones are dropped. All of them come on the
     * main thread, so a plain field holds.
     */
    private boolean answered;

    CarrierQuery(IAuthorizeCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String phone) {
        if (!answered) {
            answered = true;
            // Stored before the callback, so a page the callback opens already shows the number.
            BaseOneKeyFragment.maskedPhone = phone;
            callback.onSuccess(phone, "");
        }
    }

    @Override
    public void onError(String code, String msg) {
        if (!answered) {
            answered = true;
            callback.onFail(code, msg);
        }
    }

    @Override
    public void run() {
        if (!answered) {
            answered = true;
            callback.onTimeout();
        }
    }
}
