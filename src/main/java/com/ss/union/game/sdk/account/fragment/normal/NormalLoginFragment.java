/*
 * Fills in the plain login version of the shared normal-login screen. The base fragment draws the
 * page; this class supplies the title, the text under the view and login type 1. show builds the
 * fragment through newInstance and displays it.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import android.os.Bundle;

import com.ss.union.game.sdk.account.fragment.base.BaseNormalLoginFragment;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;

/**
 * 使用普通的方式进行登陆
 */
public class NormalLoginFragment extends BaseNormalLoginFragment {

    @Override
    protected String getTitle() {
        return LocalizedStrings.getString("lg_login_area_login_game");
    }

    @Override
    protected String getOtherWayText() {
        return LocalizedStrings.getString("lg_login_otherway");
    }

    /**
     * Puts the close-button flag into the arguments under the base class key, so the flag survives
     * fragment recreation.
     */
    private static NormalLoginFragment newInstance(boolean showClose) {
        NormalLoginFragment fragment = new NormalLoginFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(showCloseBtnKey, showClose);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * A null current fragment is allowed: the page then opens in a new dialog host rather than
     * being pushed from an existing page.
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
        return 1;
    }
}
