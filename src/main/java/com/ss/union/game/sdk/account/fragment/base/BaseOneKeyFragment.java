/*
 * Drives the one-key page in two rounds. First, doAuthorize fires a CarrierQuery whose first
 * answer, or its timeout, reaches the caller; a success stores the masked number that initViews
 * later shows. Then a tap on the login button, with the agreement ticked, asks the carrier for a
 * token. That token arrives at onSuccess(String) or onError, and both feed onCarrierResult. A
 * token goes to LoginRequester with this as the LoginCallback, whose onSuccess(User) closes the
 * page and reports to the account service. Any failure shows a message and opens the phone page.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.os.Handler;
import android.os.Looper;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bytedance.sdk.account.platform.base.AuthorizeFramework;
import com.bytedance.sdk.account.platform.onekey.OnekeyLoginService;
import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.callback.IAuthorizeCallBack;
import com.ss.union.game.sdk.account.request.LoginCallback;
import com.ss.union.game.sdk.account.request.LoginRequester;
import com.ss.union.game.sdk.account.result.LGCarrierQueryResult;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.privacy.PrivacyPreferences;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;

/**
 * The one-key page: the carrier's number for this phone, one tap to log in, bind or switch with it
 * (api type 1, 2 or 3), and a way to another account on the phone page. The texts are the
 * subclass's string names.
 */
public abstract class BaseOneKeyFragment extends BaseFragment implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener, OnekeyLoginService.Callback, LoginCallback {

    /**
     * The argument key readArguments looks up to decide whether the close button shows.
     */
    static final String KEY_SHOW_CLOSE_BTN = "key_is_show_close_btn";
    /**
     * After this delay, CarrierQuery.run reports a timeout, unless the carrier answered first.
     */
    static final long QUERY_TIMEOUT_MS = 5000;

    /**
     * The masked number the last carrier query found.
     */
    static String maskedPhone = "";

    private boolean showCloseBtn;
    private View closeButton;
    private View loginButton;
    private View otherButton;
    private CheckBox privacyCheckBox;

    protected abstract String getTitleText();

    protected abstract String getCurrentPhoneText();

    protected abstract String getOtherAccountText();

    protected abstract int getApiType();

    protected abstract void onPrepare();

    protected abstract void goToNormalPage();

    protected abstract void goToNormalPageWithAccount(String account, String password);

    /**
     * Asks the carrier for this phone's number; the answer, or the timeout, comes on the main thread.
     */
    protected static void doAuthorize(IAuthorizeCallBack callback) {
        // One object is both the carrier callback and the delayed runnable, and its answered flag
        // lets only the first through. For example, if the carrier answers at 2 s, the callback
        // gets onSuccess; at 5 s run finds the flag set and does nothing.
        CarrierQuery query = new CarrierQuery(callback);
        OnekeyLoginService service = AuthorizeFramework.getOnekeyLoginService();
        // The timer is never cancelled; after an answer it still runs, but only as a no-op.
        new Handler(Looper.getMainLooper()).postDelayed(query, QUERY_TIMEOUT_MS);
        service.getPhoneInfo(query);
    }

    protected boolean isShowCloseBtn() {
        return showCloseBtn;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // A null bundle or a missing key both give false. readArguments returns true in every
        // case, so the page opens without arguments too.
        showCloseBtn = bundle != null && bundle.getBoolean(KEY_SHOW_CLOSE_BTN);
        return true;
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_one_key_login";
    }

    @Override
    protected void initViews() {
        ((TextView) findViewByName("lg_one_key_title")).setText(LocalizedStrings.getString(getTitleText()));
        ((TextView) findViewByName("lg_one_key_phone")).setText(maskedPhone);
        loginButton = findViewByName("lg_one_key_login_btn");
        ((TextView) loginButton).setText(LocalizedStrings.getString(getCurrentPhoneText()));
        otherButton = findViewByName("lg_one_key_other_account");
        ((TextView) otherButton).setText(LocalizedStrings.getString(getOtherAccountText()));
        closeButton = findViewByName("lg_btn_close");
        closeButton.setVisibility(showCloseBtn ? View.VISIBLE : View.GONE);
        privacyCheckBox = (CheckBox) findViewByName("lg_privacy_checkbox");
        // Called last, so the subclass sees every view field already set.
        onPrepare();
    }

    @Override
    protected void initListeners() {
        closeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        otherButton.setOnClickListener(this);
        privacyCheckBox.setOnCheckedChangeListener(this);
    }

    @Override
    protected void refreshViews() {
        privacyCheckBox.setChecked(PrivacyPreferences.isPrivacyAgreed());
    }

    @Override
    public void onClick(View v) {
        // Close and "other account" skip the agreement check. Any other click, which is the login
        // button, needs the box ticked before a token is requested.
        if (v == closeButton) {
            close();
            // -1004 is the cancel code, reported with this page's api type.
            AccountServiceImpl.getInstance().reportLoginFailure(-1004, "用户取消登录", getApiType());
        } else if (v == otherButton) {
            goToNormalPage();
        } else if (!privacyCheckBox.isChecked()) {
            showMessage("阅读并同意底部相关协议才可登录");
        } else {
            // The token comes back to onSuccess(String), and a failure to onError.
            AuthorizeFramework.getOnekeyLoginService().getAuthToken(this);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PrivacyPreferences.setPrivacyAgreed(isChecked);
    }

    /**
     * The carrier's token, for the server.
     */
    @Override
    public void onSuccess(String token) {
        // This onSuccess takes the carrier's token. The onSuccess(User) overload below takes the
        // server's login answer.
        LGCarrierQueryResult result = new LGCarrierQueryResult();
        result.success = true;
        result.token = token;
        onCarrierResult(result);
    }

    @Override
    public void onError(String code, String msg) {
        LGCarrierQueryResult result = new LGCarrierQueryResult();
        // The code is kept in the result, but onCarrierResult shows only the message.
        result.errorCode = code;
        result.errorMsg = msg;
        onCarrierResult(result);
    }

    /**
     * With the carrier's token the server logs in, binds or switches; without it the phone page
     * takes over.
     */
    protected void onCarrierResult(LGCarrierQueryResult result) {
        if (result.success) {
            // This fragment gets the server's answer at onSuccess(User) or onFail.
            LoginRequester.oneKeyLogin(result.token, getApiType(), this);
        } else {
            showMessage(result.errorMsg);
            goToNormalPage();
        }
    }

    @Override
    public void onSuccess(User user) {
        // The page closes before the game hears of the user.
        close();
        AccountServiceImpl.getInstance().reportLoginSuccess(user, getApiType());
    }

    @Override
    public void onFail(int code, String msg) {
        // A server refusal falls back to the phone page, like a carrier failure does.
        showMessage(msg);
        goToNormalPage();
    }
}
