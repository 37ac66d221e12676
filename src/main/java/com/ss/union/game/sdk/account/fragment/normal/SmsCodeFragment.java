/*
 * Shows the SMS code entry page for the phone number handed in through newInstance, and resends
 * the code when asked. Its arguments carry the phone number, area, first countdown length and an
 * operation type. That operation type picks the presenter and decides which login, bind or switch
 * events are fired. Four small listener classes forward back, resend, code-complete, countdown and
 * keyboard events into this fragment's package-private methods. The presenter reports results
 * through the LoginView callbacks: a sent code or a send failure restarts the countdown, an error
 * clears the input, and a success reports the user and closes the page.
 */
package com.ss.union.game.sdk.account.fragment.normal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.PhoneArea;
import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.presenter.LoginPresenterContract;
import com.ss.union.game.sdk.account.presenter.SmsLoginPresenter;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.framework.util.CountDownTimer;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.ui.LGFormattedEditText;
import com.ss.union.game.sdk.common.ui.verifyCode.VerifyCodeEditText;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.session.login.LoginCallbacks;
import com.ss.union.game.sdk.core.base.event.PageStater;

import java.util.concurrent.TimeUnit;

public class SmsCodeFragment extends BaseFragment implements LoginPresenterContract.LoginView {

    /**
     * Bundle keys that newInstance writes and readArguments reads back; the two must stay
     * identical.
     */
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_AREA = "area";
    private static final String KEY_RETRY_TIME = "retry_time";
    private static final String KEY_OPERATION_TYPE = "operation_type";

    /**
     * Package-private so the keyboard listener can scroll this root when the keyboard appears.
     */
    View contentRoot;
    private AgreementHelper.AgreementHandle keyboardHelper;
    private String mobile;
    private String area;
    private TextView resendButton;

    private LGFormattedEditText phoneEditText;
    private VerifyCodeEditText codeEditText;
    private int retryTime;
    private View backButton;
    private View closeButton;
    private int operationType;
    private CountDownTimer countdown;

    /**
     * Called when the code box is full. It logs the tap, then sends the stored phone number and
     * area along with the typed code to the presenter.
     */
    final void submitCode(String code) {
        AccountTracker.trackClick("phone_login_click", "mobile_phone");
        ((SmsLoginPresenter) presenter).loginWithCode(mobile, area, code);
    }

    /**
     * The presenter is built with operationType, so it depends on that field having been read from
     * the arguments.
     */
    protected SmsLoginPresenter createPresenter() {
        return new SmsLoginPresenter(operationType);
    }

    @Override
    protected String getLayoutName() {
        return ConfigManager.AppConfig.appIsOhayooProduct() ? "lg_fragment_sms_captcha_logo" : "lg_fragment_sms_captcha";
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(new SmsCodeBackClickListener(this));
        // 重发
        resendButton.setOnClickListener(new SmsCodeResendClickListener(this));
        // 输入完毕
        codeEditText.setOnTextFinishListener(new SmsCodeTextFinishListener(this));

        // The returned handle is kept so onDestroyView can detach it.
        keyboardHelper = AgreementHelper.attach(getContext(), getRootView(), new SmsCodeKeyboardListener(this));

        // The first countdown uses the retry time from the arguments, so the resend button starts
        // disabled. It also matches the label that initViews already set.
        startCountdown(retryTime);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both the keyboard hook and the timer are released here so that neither touches this
        // page's views after they are gone.
        if (keyboardHelper != null) {
            keyboardHelper.detach();
        }
        if (countdown != null) {
            countdown.cancel();
        }
    }

    @Override
    protected BasePresenter onCreatePresenter() {
        return createPresenter();
    }

    @Override
    protected void initViews() {

        contentRoot = findViewByName("content_root");
        backButton = findViewByName("lg_btn_back");
        closeButton = findViewByName("lg_btn_close");
        // 手机号
        phoneEditText = (LGFormattedEditText) findViewByName("lg_send_code_phone");
        // 重新发送
        resendButton = (TextView) findViewByName("lg_sms_code_resend_btn");
        // 输入框
        codeEditText = (VerifyCodeEditText) findViewByName("sms_code_et");
        // Numbers outside the CN area get a different format pattern on the phone field, replacing
        // that field's default grouping.
        if (!PhoneArea.CN.code.equals(area)) {
            phoneEditText.setFormatStyle("333333333333333333");
        }
        phoneEditText.setText(mobile);
        // The code box is set to a length of four. Once it is filled, the finish listener submits
        // it through submitCode.
        codeEditText.setConfig(new VerifyCodeEditText.Builder()
                .setCursorVisible(true)
                .setShowBox(true)
                .setFocusColor(Color.parseColor("#FFFFCA00"))
                .setTextSize(24)
                .setTextColor(Color.parseColor("#ff333333"))
                .setBoxColor(Color.parseColor("#FFE5E5E5"))
                .setCursorColor(Color.parseColor("#FFFFCA00"))
                .setHintSize(13)
                .setCodeLength(4)
                .setInputType(0)
                .setBoxBorderWidth(2)
                .setDividerColor(Color.parseColor("#fffe496a")));

        codeEditText.focusInput();
        updateResendButton(retryTime);

        AccountTracker.trackEvent("show_sms_verification_code_window");
    }

    // 刷新重发按钮的倒计时状态
    void updateResendButton(int count) {
        // Any positive count shows the remaining seconds and locks the button; for example, 59
        // displays "59s重发". A count of zero or less unlocks it, which is how both onFinish and the
        // end of a countdown restore resending.
        if (count > 0) {
            resendButton.setText(count + "s重发");
            resendButton.setTextColor(Color.parseColor("#ff999999"));
            resendButton.setEnabled(false);
        } else {
            resendButton.setText("重新发送");
            resendButton.setTextColor(Color.parseColor("#ffffb200"));
            resendButton.setBackground(null);
            resendButton.setEnabled(true);
        }
    }

    private void startCountdown(int count) {
        countdown = CountDownTimer.create(count, 1L, TimeUnit.SECONDS, new SmsCodeCountdownListener(this)).start();
    }

    /**
     * Every value goes into the arguments bundle instead of fields, so readArguments can restore
     * them if the fragment is recreated.
     */
    public static SmsCodeFragment newInstance(String mobile, String area, int retryTime, int operationType) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_MOBILE, mobile);
        bundle.putString(KEY_AREA, area);
        bundle.putInt(KEY_RETRY_TIME, retryTime);
        bundle.putInt(KEY_OPERATION_TYPE, operationType);
        SmsCodeFragment smsCodeFragment = new SmsCodeFragment();
        smsCodeFragment.setArguments(bundle);
        return smsCodeFragment;
    }

    // 重新发送验证码
    final void resendCode() {
        // The button is locked at once so repeated taps cannot send again before onCodeSent or
        // onCodeSendFailed restarts the countdown. The old code is cleared first.
        resendButton.setEnabled(false);
        codeEditText.clearCode();
        ((SmsLoginPresenter) presenter).sendCode(mobile, area);
    }

    @Override
    public void onError(int err, String msg) {
        AccountTracker.trackLoginResult("mobile_phone", false, err);
        // Operation types 1, 2 and 3 map to the login, bind and switch fail events; any other
        // value records only the tracker result above.
        if (1 == operationType) {
            PageStater.V1.onEvent("login_fail",
                    LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType(), "manual", err, 6L);
        } else if (2 == operationType) {
            PageStater.V1.onEvent("bind_fail",
                    LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType(), "manual", err, 6L);
        } else if (3 == operationType) {
            PageStater.V1.onEvent("switch_fail",
                    LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType(), "manual", err, 6L);
        }
        showMessage(msg);
        // Clearing the code lets the user type a new one, and it fires the finish listener again
        // once the box is full.
        codeEditText.clearCode();
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // A null bundle leaves the fields untouched. The result is true only when a non-empty
        // phone number was supplied.
        if (bundle != null) {
            mobile = bundle.getString(KEY_MOBILE);
            area = bundle.getString(KEY_AREA);
            retryTime = bundle.getInt(KEY_RETRY_TIME);
            operationType = bundle.getInt(KEY_OPERATION_TYPE);
        }
        return !TextUtils.isEmpty(mobile);
    }

    @Override
    public void onCodeSent(String mobile, String area, int retryTimeInSec) {
        // The countdown length comes from the server's reply, not from the original retry time.
        startCountdown(retryTimeInSec);
    }

    @Override
    public void onCodeSendFailed(int err, String msg) {
        showMessage(msg);
        // A failed send still locks resending, using a fixed 30-second countdown.
        startCountdown(30);
    }

    @Override
    public void onLoginSuccess(User loginUser) {
        AccountTracker.trackLoginResult("mobile_phone", true, 0);
        if (1 == operationType) {
            PageStater.V1.onEvent("login_success", LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType(), "manual");
        } else if (2 == operationType) {
            PageStater.V1.onEvent("bind_success", LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType(), "manual");
        } else if (3 == operationType) {
            PageStater.V1.onEvent("switch_success", LoginCallbacks.LoginResultListener.LOGIN_TYPE_CLOUD_PHONE.getType(), "manual");
        }
        // The success is reported with operationType before the page closes, so the account
        // service learns which flow produced the user.
        AccountServiceImpl.getInstance().reportLoginSuccess(loginUser, operationType);
        close();
    }

    @Override
    protected boolean isCloseable() {
        // This page always allows closing.
        return true;
    }

    @Override
    protected void onFragmentShown() {

    }

    @Override
    protected void onFragmentHidden() {

    }
}
