/*
 * Shows a waiting or login-expired message and starts the game-center login when the page's data
 * loads. A VBridgeLoginListener then passes the outcome on. Tapping close marks the box as closed,
 * shuts it and reports a -1004 cancel. The listener checks that flag, so only one outcome reaches
 * the account service.
 */
package com.ss.union.game.sdk.account.fragment.gamecenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.vcenter.login.manager.AccountManager;

/**
 * The login box while the game runs in the game-center app: that app logs in, binds or switches
 * (api type 1, 2 or 3) with its account, and the result goes to the game.
 */
public class VBridgeFragment extends BaseFragment implements View.OnClickListener {

    int apiType;
    /**
     * Read by VBridgeLoginListener, which drops any result arriving after the user closed the box.
     */
    boolean closed;
    private boolean showCloseBtn;
    private boolean fromAutoLoginFail;
    private View closeButton;

    @Override
    protected boolean readArguments(Bundle bundle) {
        if (bundle != null) {
            showCloseBtn = bundle.getBoolean("KEY_SHOW_CLOSE_BTN");
            // Falls back to 1 (login) when the key is absent.
            apiType = bundle.getInt("KEY_API_TYPE", 1);
            fromAutoLoginFail = bundle.getBoolean("KEY_FROM_AUTO_LOGIN_FAIL");
        }
        // False only for a null bundle, and then every field keeps its default.
        return bundle != null;
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_v_bridge";
    }

    @Override
    protected void initViews() {
        ((TextView) findViewByName("lg_v_bridge_message")).setText(LocalizedStrings.getString(
                fromAutoLoginFail ? "lg_v_bridge_login_expired" : "lg_v_bridge_waiting"));
        closeButton = findViewByName("lg_btn_close");
        closeButton.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    protected void onLoadData() {
        // The api type travels as a string.
        AccountManager.getInstance().loginWithAccount(String.valueOf(apiType), new VBridgeLoginListener(this));
    }

    @Override
    public void onClick(View v) {
        // Set before close and the report, so a late result from the game-center app is not
        // reported as well.
        closed = true;
        close();
        AccountServiceImpl.getInstance().reportLoginFailure(-1004, "用户取消登录", apiType);
    }
}
