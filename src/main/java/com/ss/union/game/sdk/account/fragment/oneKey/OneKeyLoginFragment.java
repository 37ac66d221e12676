/*
 * Shows the login flow in its one-key form. It follows the same path as the bind and switch
 * variants but uses API type 1 and the login texts. When VCenterManager is enabled, the static
 * show entry opens a VBridgeFragment and also tells it whether the page comes from a failed
 * automatic login. Otherwise it starts a carrier authorization, and LoginPhoneCallBack then opens
 * this page or NormalLoginFragment.
 */
package com.ss.union.game.sdk.account.fragment.oneKey;

import android.os.Bundle;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.fragment.base.BaseOneKeyFragment;
import com.ss.union.game.sdk.account.fragment.gamecenter.VBridgeFragment;
import com.ss.union.game.sdk.account.fragment.normal.NormalLoginFragment;
import com.ss.union.game.sdk.account.result.LGCarrierQueryResult;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.privacy.PrivacyPreferences;
import com.ss.union.game.sdk.vcenter.VCenterManager;

public class OneKeyLoginFragment extends BaseOneKeyFragment {

    @Override
    protected String getCurrentPhoneText() {
        return "lg_login_onekey_login_phone";
    }

    @Override
    protected String getOtherAccountText() {
        return "lg_login_other_way";
    }

    @Override
    protected int getApiType() {
        return 1;
    }

    @Override
    protected String getTitleText() {
        return "lg_login_area_login_game";
    }

    @Override
    protected void onPrepare() {
    }

    @Override
    protected void goToNormalPage() {
        // Both fallbacks open the normal login page with the current close-button setting.
        NormalLoginFragment.show(this, isShowCloseBtn());
    }

    @Override
    protected void goToNormalPageWithAccount(String account, String password) {
        NormalLoginFragment.show(this, isShowCloseBtn());
    }

    /**
     * Called from LoginPhoneCallBack.onSuccess. A null fragment gets its own FragmentDialogHost
     * dialog instead of being started from a host page.
     */
    static void showOneKeyPage(BaseFragment fragment, boolean showCloseBtn) {
        if (fragment != null) {
            fragment.startFragment(newInstance(showCloseBtn));
        } else {
            new FragmentDialogHost(newInstance(showCloseBtn)).show();
        }
    }

    private static OneKeyLoginFragment newInstance(boolean showCloseBtn) {
        OneKeyLoginFragment fragment = new OneKeyLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_show_close_btn", showCloseBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCarrierResult(LGCarrierQueryResult result) {
        super.onCarrierResult(result);
        // The event is recorded after the base class has handled the carrier result.
        AccountTracker.trackEvent("phone_click_login");
    }

    public static void show(BaseFragment fragment, boolean showCloseBtn, boolean authorizeFailed) {
        // Unlike the bind and switch entries, this entry swallows anything the pop callback
        // throws, so the page still opens when that callback fails.
        try {
            if (AccountServiceImpl.loginBoxPopCallBack != null) {
                AccountServiceImpl.loginBoxPopCallBack.onPreparePop();
            }
        } catch (Throwable ignored) {
        }
        PrivacyPreferences.setPrivacyAgreed(false);
        if (VCenterManager.getInstance().isEnabled()) {
            VBridgeFragment vBridgeFragment = new VBridgeFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_SHOW_CLOSE_BTN", showCloseBtn);
            bundle.putInt("KEY_API_TYPE", 1);
            // Only the login variant passes authorizeFailed to the bridge. The carrier path below
            // does not receive it.
            bundle.putBoolean("KEY_FROM_AUTO_LOGIN_FAIL", authorizeFailed);
            vBridgeFragment.setArguments(bundle);
            if (fragment != null) {
                fragment.startFragment(vBridgeFragment);
            } else {
                new FragmentDialogHost(vBridgeFragment).show();
            }
            return;
        }
        doAuthorize(new LoginPhoneCallBack(fragment, showCloseBtn));
    }
}
