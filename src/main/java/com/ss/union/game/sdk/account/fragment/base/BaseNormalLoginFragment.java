/*
 * Base phone-number login screen for subclasses that supply a title, the other-way text and a
 * login type (1 guest, 2 bind, 3 switch), which also drives the LoginPresenter. initViews finds
 * the views, builds the privacy link text and the phone input, and shows or hides the close,
 * guest, Douyin and back controls. initListeners then attaches the click listeners and the
 * agreement handle. Submitting a number asks the presenter for an SMS code, and the presenter's
 * callbacks close the dialog, report results to AccountServiceImpl or show a message.
 */
package com.ss.union.game.sdk.account.fragment.base;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannedString;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.tracker.AccountTracker;
import com.ss.union.game.sdk.account.fragment.normal.SmsCodeFragment;
import com.ss.union.game.sdk.account.login.LoginContract;
import com.ss.union.game.sdk.account.login.LoginPresenter;
import com.ss.union.game.sdk.account.PhoneArea;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.ui.LGFormattedEditText;
import com.ss.union.game.sdk.core.age_tips.AgeTipsImageView;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.auth.douyin.DouYinAuthHelper.LoginResultListener;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.event.PageStater;
import com.ss.union.game.sdk.core.base.utils.DanJuanUtils;
import com.ss.union.game.sdk.core.privacy.PrivacyPreferences;
import com.ss.union.game.sdk.framework.mvp.BasePresenter;
import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.shared.utils.CheckBoxStyler;
import com.ss.union.game.sdk.shared.utils.DebouncedClickListener;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.support.utils.SpanTextBuilder;
import com.ss.union.game.sdk.shared.utils.ToastManager;

/**
 * 手机号登陆通用界面
 */
public abstract class BaseNormalLoginFragment extends BaseFragment implements LoginContract.LoginCallback {
	View loginRoot;

	private View loginContent;

	private View backButton;

	private View closeButton;

	private TextView titleText;

	private TextView phoneAreaText;

	private View phoneAreaSelect;

	LGFormattedEditText phoneInput;

	View sliceImage;

	TextView nextButton;

	private View thirdTitleContainer;

	private TextView otherWayText;

	private View thirdContainer;

	private View visitorLoginView;
	private View douyinLoginView;
	private TextView privacyText;

	View areaSelectRoot;
	private View areaCnView;
	private View areaTwnView;
	private View areaHkView;
	private View areaMacaoView;
	private CheckBox privacyCheckBox;
	private AgreementHelper.AgreementHandle agreementHandle;

	private AgeTipsImageView ageTipsView;

	/**
	 * Defaults to CN and is replaced by updatePhoneArea; submitPhone sends its code with the
	 * number.
	 */
	PhoneArea phoneArea = PhoneArea.CN;

	/**
	 * Set from the arguments under showCloseBtnKey; when false, initViews hides and disables the
	 * close button.
	 */
	private boolean showCloseBtn = false;
	protected static String showCloseBtnKey = "key_is_show_close_btn";

	/**
	 * Must run after areaSelectRoot and phoneAreaText are found, because updatePhoneArea touches
	 * both.
	 */
	private void setupPhoneInput() {
		phoneInput.setOnEditorActionListener(new PhoneEditorActionListener(this));
		phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		phoneInput.addTextChangedListener(new PhoneTextWatcher(this));
		SpannableString spannableString = new SpannableString(LocalizedStrings.getString("lg_error_mobile_empty"));
		// The hint is drawn at 16 dip in the default typeface, so its size does not depend on the
		// input's own text size.
		AbsoluteSizeSpan span = new AbsoluteSizeSpan(16, true);
		spannableString.setSpan(new TypefaceSpan("default"), 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(span, 0, spannableString.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		phoneInput.setHint(new SpannedString(spannableString));
		updatePhoneArea(PhoneArea.CN);
	}

	/**
	 * The cast holds because onCreatePresenter returns createPresenter, which is typed
	 * LoginPresenter.
	 */
	final void performLogin() {
		((LoginPresenter) presenter).guestLogin();
	}

	@Override
	public void onGuestLoginSuccess(User user) {
		// The dialog is closed before the login is reported, then the result is tracked as guest
		// success with error 0.
		close();
		handleUserLogin(user);
		AccountTracker.trackLoginResult("guest", true, 0);
	}

	final void onLoginClick() {
		// Only bind login (type 2) logs the DOUYIN_AUTH event; every type still starts Douyin
		// login.
		if (getLoginType() != 1) {
			if (getLoginType() == 2) {
				PageStater.V1.onEvent("click_bind", "DOUYIN_AUTH");
			}
		}
		((LoginPresenter) presenter).douyinLogin();
	}

	/**
	 * Only shows a toast and returns false when unchecked; callers must stop the login themselves.
	 */
	final boolean isPrivacyChecked() {
		if (!privacyCheckBox.isChecked()) {
			ToastManager.getInstance().show("阅读并同意底部相关协议才可登录");
			return false;
		}
		return true;
	}

	@Override
	public void onRealNameRequired() {
		close();
		AccountServiceImpl.getInstance().startRealNameCheck();
	}

	@Override
	public void onSmsCodeSent(String mobile, String area, int retryTime) {
		// The login type is passed on so the SMS code screen continues the same flow.
		startFragment(SmsCodeFragment.newInstance(mobile, area, retryTime, getLoginType()));
	}

	void updatePhoneArea(PhoneArea area) {
		// Hides the area list, clears the input and caps its length at phoneLength + 2, so a
		// phoneLength of 11 allows 13 characters; submitPhone strips spaces before sending.
		areaSelectRoot.setVisibility(View.GONE);
		phoneArea = area;
		// Clearing first keeps a number typed for one area from carrying over to another.
		phoneInput.setText("");
		int maxLength = area.phoneLength + 2;
		phoneInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
		phoneAreaText.setText(area.code);
		PageStater.V1.onEvent("phone_area", area.key);
	}

	@Override
	protected String getLayoutName() {
		return ConfigManager.AppConfig.appIsOhayooProduct() ? "lg_fragment_normal_login_logo" : "lg_fragment_normal_login";
	}

	@Override
	protected boolean readArguments(Bundle bundle) {
		// A null bundle or a missing key keeps showCloseBtn false; initViews relies on this
		// running first.
		if (bundle != null) {
			showCloseBtn = bundle.getBoolean(showCloseBtnKey, showCloseBtn);
		}
		return true;
	}

	@Override
	protected void refreshViews() {
		super.refreshViews();
		// The checkbox is re-synced with the stored privacy agreement on each refresh.
		privacyCheckBox.setChecked(PrivacyPreferences.isPrivacyAgreed());
	}

	protected abstract String getTitle();

	protected abstract String getOtherWayText();

	/**
	 * Returns 1 for guest, 2 for bind or 3 for switch, as the is* checks below read it; it also
	 * selects the presenter, the tracked events and the visible login options.
	 */
	protected abstract int getLoginType();

	protected LoginPresenter createPresenter() {
		return new LoginPresenter(getLoginType());
	}

	protected boolean isGuestLogin() {
		return getLoginType() == 1;
	}

	protected boolean isSwitchLogin() {
		return getLoginType() == 3;
	}

	protected boolean isBindLogin() {
		return getLoginType() == 2;
	}

	@Override
	protected void initListeners() {
		// Every listener holds this fragment, so initViews must have filled the fields first; the
		// age tips view is optional and its clicks are debounced.
		loginRoot.setOnClickListener(new RootClickListener(this));
		backButton.setOnClickListener(new BackClickListener(this));
		closeButton.setOnClickListener(new LoginCloseClickListener(this));
		phoneAreaSelect.setOnClickListener(new AreaSelectClickListener(this));
		sliceImage.setOnClickListener(new SliceClickListener(this));
		nextButton.setOnClickListener(new NextClickListener(this));
		visitorLoginView.setOnClickListener(new VisitorLoginClickListener(this));
		douyinLoginView.setOnClickListener(new DouyinLoginClickListener(this));
		areaCnView.setOnClickListener(new AreaCnClickListener(this));
		areaTwnView.setOnClickListener(new AreaTwnClickListener(this));
		areaHkView.setOnClickListener(new AreaHkClickListener(this));
		areaMacaoView.setOnClickListener(new AreaMacaoClickListener(this));
		if (ageTipsView != null) {
			ageTipsView.setOnClickListener(new DebouncedClickListener(new AgeTipsClickListener(this)));
		}
		// The handle is kept so onDestroyView can detach it.
		agreementHandle = AgreementHelper.attach(getContext(), getRootView(), new AgreementListener(this));
	}

	protected void submitPhone() {
		// Spaces are removed, so "138 0000 0000" is sent as "13800000000" together with the
		// selected area code.
		String phone = phoneInput.getText().toString().replace(" ", "");
		((LoginPresenter) presenter).requestSmsCode(phone, phoneArea.code);
	}

	@Override
	public void onResume() {
		super.onResume();
		onPageResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The handle is null if initListeners never ran.
		if (agreementHandle != null) {
			agreementHandle.detach();
		}
	}

	@Override
	protected BasePresenter onCreatePresenter() {
		return createPresenter();
	}

	@Override
	protected void initViews() {
		loginRoot = findViewByName("lg_login_root");
		loginContent = findViewByName("lg_login_content");
		backButton = findViewByName("lg_btn_back");
		closeButton = findViewByName("lg_btn_close");
		titleText = (TextView) findViewByName("lg_tt_ss_base_container_title");
		phoneAreaText = (TextView) findViewByName("lg_tv_phone_area");
		phoneAreaSelect = findViewByName("lg_btn_input_phone_select");
		phoneInput = (LGFormattedEditText) findViewByName("lg_et_input_phone");
		sliceImage = findViewByName("lg_slice_iv");
		nextButton = (TextView) findViewByName("lg_btn_next");
		thirdTitleContainer = findViewByName("lg_tt_ss_login_third_title_container");
		otherWayText = (TextView) findViewByName("lg_tv_login_other_way");
		thirdContainer = findViewByName("lg_tt_ss_login_third_container");
		visitorLoginView = findViewByName("lg_login_visitor_view");
		douyinLoginView = findViewByName("lg_login_dy_view");
		privacyText = (TextView) findViewByName("lg_tt_ss_login_phone_privacy_container");
		areaSelectRoot = findViewByName("lg_ll_area_select_root");
		areaCnView = findViewByName("lg_ll_area_select_cn");
		areaTwnView = findViewByName("lg_ll_area_select_twn");
		areaHkView = findViewByName("lg_ll_area_select_hk");
		areaMacaoView = findViewByName("lg_ll_area_select_macao");
		privacyCheckBox = (CheckBox) findViewByName("lg_privacy_checkbox");
		// The checkbox listener is attached here, not in initListeners, so it is in place before
		// any refresh sets the checked state.
		CheckBoxStyler.applyStyle(privacyCheckBox, 36);
		privacyCheckBox.setOnCheckedChangeListener(new PrivacyCheckedChangeListener(this));
		ageTipsView = (AgeTipsImageView) findViewByName("lg_tt_ss_base_container_age_tips");
		// Age tips are set up only for Ohayoo builds, and only if the layout has that view.
		if (ageTipsView != null && ConfigManager.AppConfig.appIsOhayooProduct()){
			ageTipsView.setup(getActivity(), 2);
		}
		// The highlight and click ranges are character offsets into the literal: 3 to 7 and 10 to
		// 14 cover the two four-character terms, so changing the text means changing the offsets.
		privacyText.setText(SpanTextBuilder.of("同意 用户协议 和 隐私政策")
				.highlight(3, 7).setClickSpan(new UserAgreementClickSpan(this), 3, 7)
				.highlight(10, 14).setClickSpan(new PrivacyPolicyClickSpan(this), 10, 14)
				.build());
		// A transparent highlight hides the tap flash on the links, and LinkMovementMethod makes
		// the click spans respond.
		privacyText.setHighlightColor(Color.TRANSPARENT);
		privacyText.setMovementMethod(new LinkMovementMethod());
		// Called only after areaSelectRoot and phoneAreaText are found.
		setupPhoneInput();
		titleText.setText(getTitle());
		otherWayText.setText(getOtherWayText());

		// With showCloseBtn false, the close button keeps its space but cannot be tapped.
		if (showCloseBtn) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.INVISIBLE);
			closeButton.setEnabled(false);
		}

		// The guest button appears only for guest login, and only when the config allows it.
		if (1 == getLoginType()) {
			if (ConfigManager.LoginConfig.canShowGuestLoginButton()) {
				visitorLoginView.setVisibility(View.VISIBLE);
			} else {
				visitorLoginView.setVisibility(View.GONE);
			}
		} else {
			visitorLoginView.setVisibility(View.GONE);
		}

		// In the DanJuan virtual environment the Douyin option is removed; for other login types
		// the guest button is already gone, so the whole third-party section is hidden too.
		if (DanJuanUtils.isRunningDanJuanVirtual()) {
			douyinLoginView.setVisibility(View.GONE);
			if (1 != getLoginType()) {
				thirdTitleContainer.setVisibility(View.GONE);
				thirdContainer.setVisibility(View.GONE);
			}
		}

		// The back button is only ever made visible here; otherwise the layout's own visibility
		// applies.
		if (canGoBack()) {
			backButton.setVisibility(View.VISIBLE);
		}

		// A login type outside 1 to 3 tracks no show event.
		if (isGuestLogin()) {
			AccountTracker.trackEvent("window_show_normal");
		} else if (isSwitchLogin()) {
			AccountTracker.trackEvent("window_show_switch");
		} else if (isBindLogin()) {
			AccountTracker.trackEvent("window_show_bind");
		}
	}

	/**
	 * 处理用户登陆信息回调
	 */
	private void handleUserLogin(User user) {
		// The login type is reported along with the user so the account service knows which flow
		// succeeded.
		AccountServiceImpl.getInstance().reportLoginSuccess(user, getLoginType());
	}

	@Override
	public void onGuestLoginFailed(int error, String message) {
		// The message is shown and the error code is tracked as a failed guest login.
		showMessage(message);
		AccountTracker.trackLoginResult("guest", false, error);
	}

	@Override
	public void onSmsCodeSendFailed(int error, String message) {
		// SMS send failures only show the message and are not tracked.
		showMessage(message);
	}

	/**
	 * 处理用户登陆错误回调
	 */
	final void handleLoginError(int error, String message) {
		AccountServiceImpl.getInstance().reportLoginFailure(error, message, getLoginType());
	}

	@Override
	protected void onFragmentShown() {
	}

	@Override
	protected void onFragmentHidden() {
	}

	@Override
	public void onDouyinLoginSuccess(User user, LoginResultListener listener) {
		// Same order as guest success: close, report, then track a Douyin success with error 0.
		close();
		handleUserLogin(user);
		AccountTracker.trackLoginResult("douyin", true, 0);
	}

	@Override
	public void onLoginFailed(int error, String message) {

	}

	@Override
	public void onDouyinLoginFailed(int error, String message, LoginResultListener listener) {
		// The dialog stays open on Douyin failure; the message is shown and the error is tracked.
		showMessage(message);
		AccountTracker.trackLoginResult("douyin", false, error);
	}

	@Override
	public void onLoginSuccess(User user) {

	}
}
