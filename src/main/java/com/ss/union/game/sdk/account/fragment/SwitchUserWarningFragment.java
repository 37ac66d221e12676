/*
 * Shows a closeable dialog, from the lg_tt_ss_switch_visitor_warning layout, that warns a guest
 * before switching accounts. The static show attaches the caller's SwitchCallback and hosts a new
 * fragment in a FragmentDialogHost. The three buttons are wired to this package's listeners: close
 * and cancel report the result through cancelSwitch and then close, while confirm opens the
 * one-key switch screen.
 */
package com.ss.union.game.sdk.account.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.base.event.PageStater;

public class SwitchUserWarningFragment extends BaseFragment {

    private Activity activity;

    private ImageView closeButton;
    private TextView switchButton;
    private TextView unSwitchButton;

    private SwitchCallback callback;

    /**
     * Reports cancellation with code -1004 and filter attribute 3; if no callback was set, it does
     * nothing, so closing stays silent.
     */
    final void cancelSwitch() {
        if (callback != null) {
            callback.onResult(-1004, "用户取消切换账户", 3);
        }
    }

    public void setCallback(SwitchCallback callback) {
        this.callback = callback;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        return true;
    }

    @Override
    protected String getLayoutName() {
        return "lg_tt_ss_switch_visitor_warning";
    }

    @Override
    protected void initViews() {
        closeButton = (ImageView) findViewByName("btn_close");
        switchButton = (TextView) findViewByName("btn_switch");
        unSwitchButton = (TextView) findViewByName("btn_un_switch");
    }

    @Override
    protected void initListeners() {
        // Each listener keeps a reference to this fragment so it can call cancelSwitch and close;
        // initViews must have found the buttons first.
        closeButton.setOnClickListener(new CloseClickListener(this));
        switchButton.setOnClickListener(new SwitchConfirmListener(this));
        unSwitchButton.setOnClickListener(new CancelSwitchListener(this));
    }

    @Override
    public boolean isCloseable() {
        return true;
    }

    @Override
    protected void onFragmentShown() {

    }

    @Override
    protected void onFragmentHidden() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        activity = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The show event is logged when the fragment is created, before its views are built.
        PageStater.V1.onEvent("window_show", "show_guest_switch_window");
    }

    public static void show(SwitchCallback callback) {
        SwitchUserWarningFragment fragment = new SwitchUserWarningFragment();
        fragment.setCallback(callback);
        new FragmentDialogHost(fragment)
                .show();
    }

    /**
     * Callers get a result code, a message and a filter attribute; the cancel path passes -1004
     * and 3.
     */
    public interface SwitchCallback {
        void onResult(int code, String msg, int filterAttr);
    }
}
