/*
 * Routes the result of the carrier phone lookup that OneKeyLoginFragment.show starts. A success
 * opens the one-key login page, and a failure or a timeout falls back to the normal login page.
 * Every outcome first records a tracker result under one event name, which is true only on
 * success. The stored fragment and close-button flag are passed on unchanged.
 */
package com.ss.union.game.sdk.account.fragment.oneKey;

import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.callback.IAuthorizeCallBack;
import com.ss.union.game.sdk.account.fragment.normal.NormalLoginFragment;
import com.ss.union.game.sdk.common.dialog.BaseFragment;

final class LoginPhoneCallBack implements IAuthorizeCallBack {

    final BaseFragment fragment;
    final boolean showCloseBtn;

    LoginPhoneCallBack(BaseFragment fragment, boolean showCloseBtn) {
        this.fragment = fragment;
        this.showCloseBtn = showCloseBtn;
    }

    @Override
    public void onFail(String code, String msg) {
        AccountTracker.trackResult("login_box_acquire_phone_result", false);
        NormalLoginFragment.show(fragment, showCloseBtn);
    }

    @Override
    public void onSuccess(String phone, String authCode) {
        AccountTracker.trackResult("login_box_acquire_phone_result", true);
        OneKeyLoginFragment.showOneKeyPage(fragment, showCloseBtn);
    }

    @Override
    public void onTimeout() {
        AccountTracker.trackResult("login_box_acquire_phone_result", false);
        NormalLoginFragment.show(fragment, showCloseBtn);
    }

}
