/*
 * Fills in the bind version of the shared normal-login screen. The base fragment draws the page;
 * this class only supplies the title, the text under the view and login type 2. show is the entry
 * point: it builds a fresh fragment through newInstance and displays it.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import android.os.Bundle;

import com.ss.union.game.sdk.account.fragment.base.BaseNormalLoginFragment;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;

/**
 * 使用普通登录的方式进行绑定
 */
public class NormalBindFragment extends BaseNormalLoginFragment {

    @Override
    protected String getTitle() {
        return LocalizedStrings.getString("lg_login_bind_account");
    }

    /**
     * 返回视图下面的其他登陆方式
     */
    @Override
    protected String getOtherWayText() {
        return LocalizedStrings.getString("lg_bind_otherway");
    }

    /**
     * Puts the close-button flag into the arguments under the base class key, so the base fragment
     * can read it back after the fragment is recreated.
     */
    private static NormalBindFragment newInstance(boolean showClose) {
        NormalBindFragment fragment = new NormalBindFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(showCloseBtnKey, showClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a current fragment, the new page is pushed onto that fragment's stack; with null, it
     * opens in a new standalone dialog host instead.
     */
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
        return 2;
    }
}
