/*
 * Shows the switch-account flow in its one-key form, with API type 3. When VCenterManager is
 * enabled, the static show entry opens a VBridgeFragment. Otherwise it starts a carrier
 * authorization, and SwitchPhoneCallBack chooses between this page and NormalSwitchFragment.
 * Unlike the other variants, the title, phone and other-account texts change depending on whether
 * the current session is a visitor.
 */
package com.ss.union.game.sdk.account.fragment.oneKey;

import android.os.Bundle;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.fragment.base.BaseOneKeyFragment;
import com.ss.union.game.sdk.account.fragment.gamecenter.VBridgeFragment;
import com.ss.union.game.sdk.account.fragment.normal.NormalSwitchFragment;
import com.ss.union.game.sdk.account.result.LGCarrierQueryResult;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.core.privacy.PrivacyPreferences;
import com.ss.union.game.sdk.vcenter.VCenterManager;

public class OneKeySwitchFragment extends BaseOneKeyFragment {
    
    @Override
    protected String getCurrentPhoneText() {
        // UserSession.isVisitor is read on each call and not stored, so the text follows the
        // session at the moment it is requested. A visitor gets the from_visitor_limit resource.
        return UserSession.isVisitor() ?
                "lg_login_switch_current_phone_from_visitor_limit" : "lg_login_switch_current_phone";
    }

    @Override
    protected String getOtherAccountText() {
        return UserSession.isVisitor() ?
                "lg_login_switch_other_account_from_visitor_limit" : "lg_login_switch_other_account";
    }

    @Override
    protected int getApiType() {
        return 3;
    }

    @Override
    protected String getTitleText() {
        // This uses the same visitor check as the other texts, so all three change together.
        return UserSession.isVisitor() ?
                "lg_login_switch_account_from_visitor_limit" : "lg_login_switch_account";
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void goToNormalPage() {
        // Both fallbacks reopen the normal switch page with the current close-button setting.
        NormalSwitchFragment.show(this, isShowCloseBtn());
    }

    @Override
    protected void goToNormalPageWithAccount(String account, String password) {
        NormalSwitchFragment.show(this, isShowCloseBtn());
    }

    /**
     * Called from SwitchPhoneCallBack.onSuccess when the looked-up number does not match the
     * current phone account.
     */
    static void showOneKeyPage(BaseFragment fragment, boolean showCloseBtn) {
        if (fragment != null) {
            fragment.startFragment(newInstance(showCloseBtn));
        } else {
            new FragmentDialogHost(newInstance(showCloseBtn)).show();
        }
    }

    private static OneKeySwitchFragment newInstance(boolean showCloseBtn) {
        OneKeySwitchFragment fragment = new OneKeySwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_is_show_close_btn", showCloseBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCarrierResult(LGCarrierQueryResult result) {
        super.onCarrierResult(result);
        AccountTracker.trackEvent("phone_switch_login");
    }

    public static void show(BaseFragment fragment, boolean showCloseBtn)  {
        // The pop callback is not wrapped in a try block here, so an exception from it stops the
        // page from opening.
        ILoginBoxPopCallBack callBack = AccountServiceImpl.loginBoxPopCallBack;
        if (callBack != null) {
            callBack.onPreparePop();
        }
        PrivacyPreferences.setPrivacyAgreed(false);
        if (VCenterManager.getInstance().isEnabled()) {
            VBridgeFragment vBridgeFragment = new VBridgeFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_SHOW_CLOSE_BTN", showCloseBtn);
            bundle.putInt("KEY_API_TYPE", 3);
            vBridgeFragment.setArguments(bundle);
            if (fragment != null) {
                fragment.startFragment(vBridgeFragment);
            } else {
                new FragmentDialogHost(vBridgeFragment).show();
            }
            return;
        }
        doAuthorize(new SwitchPhoneCallBack(fragment, showCloseBtn));
    }
}
