/*
 * Bottom dialog where the user leaves a follow-up message on one feedback entry, identified by the
 * id that show puts into the arguments and readArguments reads back. initViews must run before
 * initListeners, since the listeners are set on the views it looks up. A submit click is debounced
 * and checked for length and network. It is then either sent at once or after the photo card
 * finishes compressing, with CompressResultCallback and LeaveMessageSubmitCallback each holding
 * this fragment. Result toasts use a custom view, and each display path swallows its own errors.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.shared.utils.DebouncedClickListener;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.NetworkUtils;
import com.ss.union.game.sdk.shared.utils.ToastManager;
import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.feedback.api.FeedbackApi;
import com.ss.union.game.sdk.feedback.event.FeedbackEvents;
import com.ss.union.game.sdk.feedback.view.AddPhotoCard;

import java.util.HashMap;
import java.util.Map;

public class LGFeedbackLeaveMessageFragment extends BaseFragment implements View.OnClickListener {

    EditText editText;
    private TextView textCount;
    private TextView submitButton;
    private long feedbackId;
    private static final int MIN_INPUT_LENGTH = 3;
    /**
     * Set by show through setCallback; within this class the runnable is only stored, never run.
     */
    Runnable finishCallback;
    AddPhotoCard photoCard;
    private ImageView closeButton;
    private View rootView;

    //关闭当前Fragment
    @Override
    public void close() {
        // Hides the keyboard first so it does not stay open once the dialog is gone.
        AgreementHelper.hideKeyboard(getContext(), editText);
        super.close();
    }

    //提交留言
    private void submit() {
        // Each failing check shows its own toast, so submit just stops here before any loading
        // indicator appears.
        if (isInputInvalid()) {
            return;
        }
        showLoading();
        // With no picture the text is sent at once with a null photo array; otherwise sending
        // waits for the photo card's compression result, which is delivered to
        // CompressResultCallback.
        if (!photoCard.containsPicture()) {
            submitFeedback(null);
        } else {
            photoCard.asyncWaitCompressResult(new CompressResultCallback(this));
            Map<String, String> param = new HashMap<>();
            param.put(FeedbackEvents.CLICK_FEEDBACK, FeedbackEvents.CLICK_SUBMIT_MESSAGE);
            FeedbackEvents.report(param);
        }
    }

    /**
     * Returns true when the input is not valid. It checks length first, then the network, so only
     * one toast is shown.
     */
    private boolean isInputInvalid() {
        // Length is counted after trimming, so "  ab  " counts as 2 and is rejected against the
        // minimum of 3.
        if (getInputText().length() < MIN_INPUT_LENGTH) {
            ToastManager.getInstance().show(LocalizedStrings.getString("lg_feedback_min_input_num"));
            return true;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastManager.getInstance().show(LocalizedStrings.getString("error_no_network"));
            return true;
        }
        return false;
    }

    private String getInputText() {
        return editText.getText().toString().trim();
    }

    @SuppressLint("SetTextI18n")
    final void updateTextCount(String input) {
        int length = input.length();
        // Shows the count over a fixed 50; for example, an input of 12 characters displays
        // "12/50".
        textCount.setText(length + "/" + 50);
    }

    final void showSubmitFailure() {
        try {
            showToast(LocalizedStrings.getDrawableId("lg_user_feedback_submit_result_failure"), LocalizedStrings.getString("lg_user_feedback_submit_picture_result_toast_failure"));
        } catch (Throwable ignored) {
            // ignore
        }
    }

    void submitFeedback(String[] photos) {
        // The text is read again when sending, so edits made while photos compress are included;
        // photos may be null.
        FeedbackApi.submit(feedbackId, getInputText(), photos, new LeaveMessageSubmitCallback(this));
    }

    /**
     * Clears the loading shown by submit, shows the failure toast and reports the error number, in
     * that order.
     */
    void onSubmitFailed(int errno) {
        hideLoading();
        showSubmitResult(false);
        sendErrorEvent(errno);
    }

    private void sendErrorEvent(int errno) {
        Map<String, String> event = new HashMap<>();
        event.put(FeedbackEvents.CLICK_FEEDBACK, FeedbackEvents.CLICK_SUBMIT_MESSAGE);
        event.put(FeedbackEvents.FEEDBACK_RESULT, FeedbackEvents.MESSAGE_FAIL);
        // The error number travels as a string, for example -1 becomes "-1".
        event.put(FeedbackEvents.FEEDBACK_ERROR, "" + errno);
        FeedbackEvents.report(event);
    }

    private void showSubmitResult(boolean success) {
        // Icon and text are chosen together by outcome; a failed resource lookup skips the toast
        // instead of throwing.
        try {
            int icon;
            String text;
            if (success) {
                icon = LocalizedStrings.getDrawableId("lg_user_feedback_submit_result_success");
                text = LocalizedStrings.getString("lg_feedback_leave_message_success");
            } else {
                icon = LocalizedStrings.getDrawableId("lg_user_feedback_submit_result_failure");
                text = LocalizedStrings.getString("lg_feedback_leave_message_failure");
            }
            showToast(icon, text);
        } catch (Throwable ignored) {
            // ignore
        }
    }

    private void showToast(int icon, String text) {
        try {
            // Returns early once the activity is gone or finishing, because the toast view is
            // inflated from the activity.
            if (getActivity() == null || getActivity().isFinishing()) {
                return;
            }
            View toast = View.inflate(getActivity(), LocalizedStrings.getLayoutId("lg_user_feedback_submit_result_toast"), null);
            ImageView iconView = toast.findViewById(LocalizedStrings.getViewId("lg_user_feedback_submit_result_toast_icon"));
            TextView textView = toast.findViewById(LocalizedStrings.getViewId("lg_user_feedback_submit_result_toast_content"));
            iconView.setImageResource(icon);
            textView.setText(text);
            ToastManager.getInstance().show(new ToastManager.ToastBuilder().setView(toast).setText("placeHolder"));
        } catch (Throwable ignored) {
            // ignore
        }
    }

    @Override
    protected void initViews() {
        // Views are looked up by resource name, and initListeners relies on every one of these
        // fields being set here.
        rootView = findViewByName("lg_feedback_leave_message_root_view");
        closeButton = (ImageView) findViewByName("lg_feedback_leave_message_iv_close");
        editText = (EditText) findViewByName("lg_feedback_leave_message_et");
        textCount = (TextView) findViewByName("lg_feedback_leave_message_text_num");
        submitButton = (TextView) findViewByName("lg_feedback_leave_message_submit_btn");
        photoCard = (AddPhotoCard) findViewByName("lg_feedback_leave_message_add_photo_card");
        initRootView(rootView);
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // Reads the fragment's own arguments rather than the passed bundle; when no id was stored,
        // feedbackId stays 0.
        if (getArguments() != null) {
            feedbackId = getArguments().getLong("key_feedback_id", 0L);
        }
        return true;
    }

    @Override
    protected boolean shouldRetainInstance(Bundle savedInstanceState) {
        return true;
    }

    @Override
    protected boolean isOutsideTouchable() {
        return true;
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_feedback_leave_message";
    }

    @Override
    protected void initListeners() {
        rootView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        // Only submit is debounced; close and the root view are plain clicks, and all three land
        // in onClick.
        submitButton.setOnClickListener(new DebouncedClickListener(this));
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        // The keyboard opens 100 ms after focus is requested, through ShowKeyboardRunnable.
        editText.postDelayed(new ShowKeyboardRunnable(this), 100L);
        editText.addTextChangedListener(new TextCountWatcher(this));
    }

    @Override
    public void onClick(View view) {
        // Dispatches by identity against the three registered views; a tap on the root outside the
        // input only hides the keyboard.
        if (view == closeButton) {
            close();
            return;
        }
        if (view == submitButton) {
            submit();
            return;
        }
        if (view == rootView) {
            AgreementHelper.hideKeyboard(getContext(), editText);
        }
    }

    @Override
    protected void onLoadData() {

    }

    public static LGFeedbackLeaveMessageFragment newInstance(Bundle arguments) {
        LGFeedbackLeaveMessageFragment fragment = new LGFeedbackLeaveMessageFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Stores the id in the arguments, attaches the runnable and shows the fragment as a cancelable
     * dialog at the bottom.
     */
    public static void show(long feedbackId, Runnable runnable) {
        Bundle arguments = new Bundle();
        arguments.putLong("key_feedback_id", feedbackId);
        LGFeedbackLeaveMessageFragment feedbackLeaveMessageFragment = newInstance(arguments);
        feedbackLeaveMessageFragment.setCallback(runnable);
        new FragmentDialogHost(feedbackLeaveMessageFragment)
                .setPosition(FragmentDialogHost.DialogPosition.BOTTOM)
                .setCancelable(true)
                .show();
    }

    public void setCallback(Runnable runnable) {
        finishCallback = runnable;
    }
}
