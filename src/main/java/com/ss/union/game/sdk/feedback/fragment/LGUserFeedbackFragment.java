/*
 * A full-screen form that sends feedback. The user picks a type from a fold-out list, types
 * content and a contact, and may add photos. submit checks the input, blocks repeats with the
 * loading flag, and either waits for photo compression or sends straight away through FeedbackApi
 * with helper callbacks that hold this fragment. The fragment also answers the records fetch:
 * refreshRecords(null) asks the server, and the reply comes back into refreshRecords as a list.
 * That list drives the header's record entry, its red dot and the leave-message tip. Focus
 * listeners pad the scroll content so the input stays in view.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.common.dialog.FragmentDialogHost;
import com.ss.union.game.sdk.core.base.view.NoNetWorkCard;
import com.ss.union.game.sdk.feedback.api.FeedbackApi;
import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.event.FeedbackEvents;
import com.ss.union.game.sdk.feedback.module.FeedbackRecord;
import com.ss.union.game.sdk.feedback.view.AddPhotoCard;
import com.ss.union.game.sdk.feedback.view.FeedbackHeaderView;
import com.ss.union.game.sdk.shared.utils.AgreementHelper;
import com.ss.union.game.sdk.shared.utils.DebouncedClickListener;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.NetworkUtils;
import com.ss.union.game.sdk.shared.utils.ToastManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The feedback form, full screen: a type from the list, the content (at least 3 characters), a
 * contact and up to three photos. The header leads to the user's records, with a red dot for new
 * replies; when the latest feedback has one, a tip row offers to leave a message on it.
 */
public class LGUserFeedbackFragment extends BaseFragment
        implements View.OnClickListener, FeedbackCallback<List<FeedbackRecord>> {

    /**
     * Counted after trimming, so "  ab  " (two characters) is refused.
     */
    private static final int MIN_INPUT_LENGTH = 3;

    ScrollView scrollView;
    View anchorView;
    EditText inputEditText;
    AddPhotoCard addPhotoCard;
    /**
     * recordShown turns true once a records list has been applied; onFragmentShown reads submitted
     * and clears it.
     */
    boolean recordShown;
    boolean submitted;
    /**
     * Whether the success page offers the record entry.
     */
    boolean entrySource = true;

    private View rootView;
    private FeedbackHeaderView header;
    private NoNetWorkCard noNetworkCard;
    private View mainContainer;
    private View leaveMessageTip;
    private TextView typeText;
    private ListView optionList;
    private EditText contactEditText;
    private View submitButton;
    private String title;
    /**
     * True from a passing submit until setLoading(false); while true, submit returns at once.
     */
    private boolean loading;
    /**
     * Id of the first record in the last list applied, or 0 when that list was empty;
     * showLeaveMessage reads 0 as no feedback.
     */
    private long latestFeedbackId;
    private SoftInputFocusListener focusListener;
    private AgreementHelper.AgreementHandle keyboardHandle;

    public static LGUserFeedbackFragment newInstance() {
        return new LGUserFeedbackFragment();
    }

    /**
     * Opens the feedback form over the activity in front.
     */
    public static void show() {
        new FragmentDialogHost(newInstance()).show();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reports the main-page show event each time onCreate runs.
        Map<String, String> params = new HashMap<>();
        params.put(FeedbackEvents.SHOW_FEEDBACK, FeedbackEvents.SHOW_MAIN_PAGE);
        FeedbackEvents.report(params);
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_user_feedback";
    }

    @Override
    protected boolean isFullScreenLayout() {
        return true;
    }

    @Override
    protected String getStatusBarColor() {
        return "#ffffff";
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
    protected void initViews() {
        rootView = findViewByName("lg_user_feedback_root_view");
        header = (FeedbackHeaderView) findViewByName("lg_user_feedback_header");
        noNetworkCard = (NoNetWorkCard) findViewByName("lg_feedback_card_no_network");
        mainContainer = findViewByName("lg_user_feedback_main_container");
        leaveMessageTip = findViewByName("lg_user_feedback_leave_message_tip");
        scrollView = (ScrollView) findViewByName("lg_user_feedback_scroll_view");
        anchorView = findViewByName("lg_user_feedback_type_anchor");
        typeText = (TextView) findViewByName("lg_user_feedback_type_text");
        optionList = (ListView) findViewByName("lg_user_feedback_type_list");
        inputEditText = (EditText) findViewByName("lg_user_feedback_et_content");
        contactEditText = (EditText) findViewByName("lg_user_feedback_et_contact");
        addPhotoCard = (AddPhotoCard) findViewByName("lg_user_feedback_add_photo_card");
        submitButton = findViewByName("lg_user_feedback_submit_btn");
        // Type names come from a string-array resource looked up by name in the host app's
        // package. They are shown as a single-choice list so getCheckedItemPosition can later give
        // the pick.
        String[] types = getResources().getStringArray(
                getResources().getIdentifier("lg_user_feedback_types", "array", getActivity().getPackageName()));
        optionList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_single_choice, types));
        optionList.setChoiceMode(AbsListView.CHOICE_MODE_SINGLE);
        initRootView(rootView);
    }

    @Override
    protected void initListeners() {
        header.listenBack(new UserFeedbackCloseListener(this));
        header.listenClose(new UserFeedbackCloseListener(this));
        header.listenJumpFeedbackRecord(new OpenRecordClickListener(this));
        noNetworkCard.listenRetryClick(new RetryClickListener(this));
        optionList.setOnItemClickListener(new ScrollOnItemClickListener(this));
        addPhotoCard.addCompressListener(new PhotoCompressCallback(this));
        anchorView.setOnClickListener(this);
        submitButton.setOnClickListener(new DebouncedClickListener(this));
        findViewByName("lg_user_feedback_tip_message").setOnClickListener(new LeaveMessageClickListener(this));
        findViewByName("lg_user_feedback_tip_later").setOnClickListener(new UserFeedbackCloseListener(this));
        findViewByName("lg_user_feedback_tip_close").setOnClickListener(new UserFeedbackCloseListener(this));
        // Both the focus listener and the keyboard handle hang on the root view, and onDestroyView
        // undoes them.
        focusListener = new SoftInputFocusListener(this, getActivity().getWindow());
        rootView.getViewTreeObserver().addOnGlobalFocusChangeListener(focusListener);
        keyboardHandle = AgreementHelper.attach(getContext(), rootView, new ScrollPositionListener(this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // focusListener is non-null only after initListeners ran, and keyboardHandle is set in
        // that same call, so both are released together.
        if (focusListener != null) {
            rootView.getViewTreeObserver().removeOnGlobalFocusChangeListener(focusListener);
            keyboardHandle.detach();
        }
    }

    /**
     * Offline only the no-network card shows; online the form, and the records are fetched.
     */
    @Override
    protected void onLoadData() {
        if (!NetworkUtils.isNetworkAvailable()) {
            noNetworkCard.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.GONE);
            return;
        }
        noNetworkCard.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        refreshRecords(null);
    }

    /**
     * Back on top: the records are fetched again when they were opened or a feedback was sent.
     */
    @Override
    protected void onFragmentShown() {
        // Refetches when no records list has been applied yet or submitted is set. Clearing
        // submitted stops the next return to the top from refetching for the same submit. The 300
        // ms delayed post needs the view, so nothing happens without one.
        if ((!recordShown || submitted) && getView() != null) {
            getView().postDelayed(new DelayedRefreshRunnable(this), 300L);
            submitted = false;
        }
    }

    /**
     * null fetches the records; a list updates the record entry, its red dot and the tip row.
     */
    void refreshRecords(@Nullable List<FeedbackRecord> records) {
        if (records == null) {
            FeedbackApi.fetchRecords(this);
            return;
        }
        // The answer can arrive after the fragment left the screen; the list is then dropped
        // instead of touching detached views.
        if (!isAdded() || getView() == null) {
            return;
        }
        boolean newReply = false;
        for (FeedbackRecord record : records) {
            // Any record with a new reply lights the red dot: flags false, true, false give true.
            // The tip row below looks only at the first record.
            newReply |= record.hasNewReply;
        }
        header.showRecord(entrySource && !records.isEmpty());
        header.showRecordRedDot(newReply);
        recordShown = true;
        latestFeedbackId = records.isEmpty() ? 0 : records.get(0).id;
        leaveMessageTip.setVisibility(!records.isEmpty() && records.get(0).hasNewReply ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onSuccess(List<FeedbackRecord> records) {
        // A null list is treated as empty, which hides the entry and tip and sets latestFeedbackId
        // to 0. Passing a list, never null, keeps refreshRecords from starting another fetch.
        refreshRecords(records == null ? new ArrayList<FeedbackRecord>() : records);
    }

    /**
     * A failed fetch leaves the header, the dot and the tip as they were.
     */
    @Override
    public void onFail(int code, String msg) {
    }

    void showLeaveMessage() {
        // 0 means the last list was empty or none has arrived yet, so there is no feedback to
        // attach a message to.
        if (latestFeedbackId == 0) {
            ToastManager.getInstance().show(LocalizedStrings.getString("lg_feedback_no_record"));
            return;
        }
        LGFeedbackLeaveMessageFragment.show(latestFeedbackId, new DelayedRefreshRunnable(this));
    }

    void hideKeyboard() {
        // The keyboard is hidden from whichever view has focus, falling back to the content input
        // when nothing has focus or the view is gone.
        View focused = getView() == null ? null : getView().findFocus();
        AgreementHelper.hideKeyboard(getContext(), focused != null ? focused : inputEditText);
    }

    @Override
    public void close() {
        hideKeyboard();
        super.close();
    }

    @Override
    public void onClick(View v) {
        if (v == anchorView) {
            hideKeyboard();
            // Stops any fade started by collapseOptions before the visibility is flipped, so the
            // toggle acts on the list's current state.
            optionList.clearAnimation();
            optionList.setVisibility(optionList.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        } else if (v == submitButton) {
            submit();
        }
    }

    /**
     * The picked type goes into the selector; the list folds away.
     */
    void collapseOptions() {
        int position = optionList.getCheckedItemPosition();
        // With nothing checked, the title and the shown text stay as they were, so a fold without
        // a pick keeps an earlier choice.
        if (position != AbsListView.INVALID_POSITION) {
            title = (String) optionList.getItemAtPosition(position);
            typeText.setText(title);
        }
        // The list fades out over 150 ms and is set to GONE only when the fade ends.
        Animation fold = new AlphaAnimation(1f, 0f);
        fold.setDuration(150L);
        fold.setAnimationListener(new WrappedAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                optionList.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }));
        optionList.startAnimation(fold);
    }

    void onInputFocusLost() {
        // Removes the bottom padding that adjustForFocus added, keeping the other three sides.
        View content = scrollView.getChildAt(0);
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), 0);
    }

    /**
     * Room below the content for the keyboard, and the content input scrolled into view.
     */
    void adjustForFocus(Window window) {
        Rect visible = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(visible);
        // Height hidden under the keyboard: a decor height of 2000 with the visible frame ending
        // at 1200 gives 800 px of bottom padding. When nothing is covered, max keeps it at 0
        // instead of negative.
        int covered = Math.max(0, window.getDecorView().getHeight() - visible.bottom);
        View content = scrollView.getChildAt(0);
        content.setPadding(content.getPaddingLeft(), content.getPaddingTop(), content.getPaddingRight(), covered);
        // Runs after the padding is set, so the scroll view has room to bring the input's bottom
        // edge into view.
        scrollView.smoothScrollTo(0, inputEditText.getBottom());
    }

    private void submit() {
        if (loading) {
            return;
        }
        String content = inputEditText.getText().toString().trim();
        // Checks run in order: type chosen, content length, then network. Each failure shows a
        // toast and leaves the form as it is.
        if (TextUtils.isEmpty(title)) {
            ToastManager.getInstance().show(LocalizedStrings.getString("lg_user_feedback_choose_type"));
            return;
        }
        if (content.length() < MIN_INPUT_LENGTH) {
            ToastManager.getInstance().show(LocalizedStrings.getString("lg_feedback_min_input_num"));
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastManager.getInstance().show(LocalizedStrings.getString("error_no_network"));
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put(FeedbackEvents.CLICK_FEEDBACK, FeedbackEvents.CLICK_SUBMIT_FEEDBACK);
        FeedbackEvents.report(params);
        // The loading flag and the disabled button are set before any async work, so a second tap
        // cannot start a second submit.
        setLoading(true);
        submitButton.setEnabled(false);
        showLoading();
        hideKeyboard();
        String contact = contactEditText.getText().toString().trim();
        // With photos the submit waits for compression, handing the type, content and contact to
        // SubmitPhotoCallback; without photos the images field is the empty string.
        if (addPhotoCard.containsPicture()) {
            addPhotoCard.asyncWaitCompressResult(new SubmitPhotoCallback(this, title, content, contact));
        } else {
            submitUserFeedback(title, content, contact, "");
        }
    }

    void submitUserFeedback(String title, String content, String contact, List<File> files) {
        // Uploads first; ImageUploadCallback is given the form fields for the submit that follows.
        FeedbackApi.uploadImages(files, new ImageUploadCallback(this, title, content, contact));
    }

    void submitUserFeedback(String title, String content, String contact, String images) {
        FeedbackApi.submitFeedback(title, content, contact, images, new UserFeedbackSubmitCallback(this));
    }

    /**
     * The server's form of a list of images.
     */
    String joinTokens(String[] tokens) {
        // The server's image list is comma-joined, so {a, b} becomes "a,b".
        return TextUtils.join(",", tokens);
    }

    void onUploadFailed() {
        try {
            // The failure toast uses a custom view with an icon and text. Whatever it throws,
            // loading is cleared and the button re-enabled afterwards, so the form can be sent
            // again.
            View toast = View.inflate(getActivity(), LocalizedStrings.getLayoutId("lg_user_feedback_submit_result_toast"), null);
            ((ImageView) toast.findViewById(LocalizedStrings.getViewId("lg_user_feedback_submit_result_toast_icon")))
                    .setImageResource(LocalizedStrings.getDrawableId("lg_user_feedback_submit_result_failure"));
            String text = LocalizedStrings.getString("lg_user_feedback_submit_picture_result_toast_failure");
            ((TextView) toast.findViewById(LocalizedStrings.getViewId("lg_user_feedback_submit_result_toast_content"))).setText(text);
            ToastManager.getInstance().show(new ToastManager.ToastBuilder().setView(toast).setText(text));
        } catch (RuntimeException ignored) {
            // The page is already gone.
        }
        setLoading(false);
        onSubmitFinished();
    }

    void onSubmitFinished() {
        submitButton.setEnabled(true);
    }

    void setLoading(boolean loading) {
        this.loading = loading;
    }

    void handleSubmitError(int code) {
        ToastManager.getInstance().show(LocalizedStrings.getString(
                code == FeedbackApi.NETWORK_ERROR ? "error_no_network" : "lg_user_feedback_submit_failure"));
        Map<String, String> params = new HashMap<>();
        params.put(FeedbackEvents.CLICK_FEEDBACK, FeedbackEvents.CLICK_SUBMIT_FEEDBACK);
        params.put(FeedbackEvents.FEEDBACK_RESULT, FeedbackEvents.FEEDBACK_FAIL);
        params.put(FeedbackEvents.FEEDBACK_ERROR, "" + code);
        FeedbackEvents.report(params);
    }

    /**
     * After a feedback was sent: the form is empty again.
     */
    void resetForm() {
        // Clearing the title and the list's choice means the next submit asks for a type again;
        // the success event is reported last.
        title = null;
        typeText.setText("");
        optionList.clearChoices();
        inputEditText.setText("");
        contactEditText.setText("");
        addPhotoCard.reset();
        setLoading(false);
        Map<String, String> params = new HashMap<>();
        params.put(FeedbackEvents.CLICK_FEEDBACK, FeedbackEvents.CLICK_SUBMIT_FEEDBACK);
        params.put(FeedbackEvents.FEEDBACK_RESULT, FeedbackEvents.FEEDBACK_SUCCESS);
        FeedbackEvents.report(params);
    }
}
