/*
 * Fills in the account-switch version of the shared normal-login screen, with login type 3. Its
 * title and the text under the view are looked up on each call, and the key chosen depends on
 * whether the current session is a visitor. show builds the fragment with the close-button flag
 * and either pushes it from the current fragment or opens it in a new dialog host.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import android.os.Bundle;

import com.ss.union.game.sdk.account.fragment.base.BaseNormalLoginFragment;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.base.session.UserSession;

/**
 * 用与切换账号的普通登陆
 */
public class NormalSwitchFragment extends BaseNormalLoginFragment {

    /**
     * A visitor session gets the visitor-limit title key and any other session gets the regular
     * switch title.
     */
    @Override
    protected String getTitle() {
        String key = !UserSession.isVisitor() ? "lg_login_switch_account" : "lg_login_switch_account_from_visitor_limit";
        return LocalizedStrings.getString(key);
    }

    /**
     * 返回视图下面的其他登陆方式
     */
    @Override
    protected String getOtherWayText() {
        // This follows the same visitor check as the title, so the title and the bottom text
        // always come from the same pair of keys.
        String key = !UserSession.isVisitor() ? "lg_switch_otherway" : "lg_login_switch_other_account_from_visitor_limit";
        return LocalizedStrings.getString(key);
    }

    private static NormalSwitchFragment newInstance(boolean showClose) {
        NormalSwitchFragment fragment = new NormalSwitchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(showCloseBtnKey, showClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void show(BaseFragment currentFragment, boolean showClose) {
        if (currentFragment != null) {
            currentFragment.startFragment(newInstance(showClose));
        } else {
            FragmentDialogHost dialog = new FragmentDialogHost(newInstance(showClose));
            dialog.show();
        }
    }

    @Override
    protected int getLoginType() {
        return 3;
    }
}
