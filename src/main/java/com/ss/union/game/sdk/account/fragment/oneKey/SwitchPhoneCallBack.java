/*
 * Routes the carrier phone lookup that OneKeySwitchFragment.show starts. Failures and timeouts go
 * to the normal switch page. A success opens the one-key switch page, unless the number already
 * belongs to the current phone or cloud-phone account. Tracker results share one event name.
 */
package com.ss.union.game.sdk.account.fragment.oneKey;

import android.text.TextUtils;

import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.callback.IAuthorizeCallBack;
import com.ss.union.game.sdk.account.fragment.normal.NormalSwitchFragment;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.core.base.session.login.LoginCallbacks;

final class SwitchPhoneCallBack implements IAuthorizeCallBack {

    final BaseFragment fragment;
    final boolean showCloseBtn;

    SwitchPhoneCallBack(BaseFragment fragment, boolean showCloseBtn) {
        this.fragment = fragment;
        this.showCloseBtn = showCloseBtn;
    }

    @Override
    public void onFail(String code, String msg) {
        AccountTracker.trackResult("scene_switch_account_acquire_phone_result", false);
        NormalSwitchFragment.show(fragment, showCloseBtn);
    }

    @Override
    public void onSuccess(String phone, String authCode) {
        User user = UserSession.getUser();
        // For example, a user who logged in by phone, whose mobile matches the looked-up number,
        // gets the normal page and no tracker result. A null user always takes the one-key page.
        // TextUtils.equals treats two nulls as equal, so a null phone with a null mobile also
        // counts as a match.
        if ((user != null)
                && (TextUtils.equals(user.login_type,
                LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType()) || TextUtils.equals(user.login_type,
                LoginCallbacks.LoginResultListener.LOGIN_TYPE_PHONE.getType()))
                && TextUtils.equals(phone, user.mobile)) {
            // 当前用户是手机号登录且运营商查询手机号和当前用户一致，显示普通切换账号页
            NormalSwitchFragment.show(fragment, showCloseBtn);
            return;
        }
        AccountTracker.trackResult("scene_switch_account_acquire_phone_result", true);
        OneKeySwitchFragment.showOneKeyPage(fragment, showCloseBtn);
    }

    @Override
    public void onTimeout() {
        AccountTracker.trackResult("scene_switch_account_acquire_phone_result", false);
        NormalSwitchFragment.show(fragment, showCloseBtn);
    }

}
