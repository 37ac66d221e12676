/*
 * Shows the bind-phone flow in its one-key form. When VCenterManager is enabled, the static show
 * entry hands off to a VBridgeFragment. Otherwise it starts a carrier authorization, and
 * BindPhoneCallBack then calls showOneKeyPage or opens the normal bind page. The overrides supply
 * the resource names, the API type and the fallback pages that BaseOneKeyFragment uses to build
 * and drive the page.
 */
package com.ss.union.game.sdk.account.fragment.oneKey;

import android.os.Bundle;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.fragment.base.BaseOneKeyFragment;
import com.ss.union.game.sdk.account.fragment.gamecenter.VBridgeFragment;
import com.ss.union.game.sdk.account.fragment.normal.NormalBindFragment;
import com.ss.union.game.sdk.account.result.LGCarrierQueryResult;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.privacy.PrivacyPreferences;
import com.ss.union.game.sdk.vcenter.VCenterManager;

public class OneKeyBindFragment extends BaseOneKeyFragment {
    /**
     * Notifies any registered login-box callback and then clears the privacy flag before either
     * path below runs. A null fragment means there is no host page, so a new FragmentDialogHost
     * dialog is shown instead of starting the fragment from the caller.
     */
    public static void show(BaseFragment fragment, boolean showCloseBtn) {
        ILoginBoxPopCallBack callBack = AccountServiceImpl.loginBoxPopCallBack;
        if (callBack != null) {
            callBack.onPreparePop();
        }
        PrivacyPreferences.setPrivacyAgreed(false);
        if (VCenterManager.getInstance().isEnabled()) {
            VBridgeFragment vBridgeFragment = new VBridgeFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_SHOW_CLOSE_BTN", showCloseBtn);
            // The bridge gets the same API type, 2, that getApiType returns, so keep the two
            // values equal.
            bundle.putInt("KEY_API_TYPE", 2);
            vBridgeFragment.setArguments(bundle);
            if (fragment != null) {
                fragment.startFragment(vBridgeFragment);
            } else {
                new FragmentDialogHost(vBridgeFragment).show();
            }
            // Returning here skips the carrier authorization, so the bridge path never reaches
            // BindPhoneCallBack.
            return;
        }
        doAuthorize(new BindPhoneCallBack(fragment, showCloseBtn));
    }

    @Override
    protected String getCurrentPhoneText() {
        return "lg_login_bind_current_phone";
    }

    @Override
    protected String getOtherAccountText() {
        return "lg_login_bind_other_account";
    }

    @Override
    protected int getApiType() {
        return 2;
    }

    /**
     * Called from BindPhoneCallBack.onSuccess. A null fragment gets its own FragmentDialogHost
     * dialog.
     */
    static void showOneKeyPage(BaseFragment fragment, boolean showCloseBtn) {
        if (fragment != null) {
            fragment.startFragment(newInstance(showCloseBtn));
        } else {
            new FragmentDialogHost(newInstance(showCloseBtn)).show();
        }
    }
    
    @Override
    protected String getTitleText() {
        return "lg_login_bind_account";
    }

    @Override
    protected void onPrepare() {

    }

    @Override
    protected void goToNormalPage() {
        // Both fallbacks open the same normal bind page and keep the current close-button setting.
        NormalBindFragment.show(this, isShowCloseBtn());
    }

    @Override
    protected void goToNormalPageWithAccount(String account, String password) {
        NormalBindFragment.show(this, isShowCloseBtn());
    }

    private static OneKeyBindFragment newInstance(boolean showCloseBtn) {
        OneKeyBindFragment fragment = new OneKeyBindFragment();
        Bundle bundle = new Bundle();
        // This key differs from the KEY_SHOW_CLOSE_BTN key in the bridge bundle. Each key must
        // match the fragment that reads it.
        bundle.putBoolean("key_is_show_close_btn", showCloseBtn);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void onCarrierResult(LGCarrierQueryResult result) {
        super.onCarrierResult(result);
        // The event is recorded after the base class has handled the carrier result.
        AccountTracker.trackEvent("phone_bind_login");
    }
}
