/*
 * Full-screen confirmation page shown after feedback is submitted, leading on to the record list.
 * newInstance stores whether the header's red dot shows, and onCreate reads the flag back before
 * initViews passes it to the header. The record button and the header's record link both use
 * SuccessRecordClick. jumpToRecord clears the red dot before starting LGFeedbackRecordFragment.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.feedback.view.FeedbackHeaderView;

public class LGFeedbackSubmitSuccessFragment extends BaseFragment {

    private View recordButton = null;
    private boolean redDotVisible = false;
    private static final String KEY_RED_DOT_STATUS = "key_red_dot_status";
    private View container;
    private FeedbackHeaderView header;

    @Override
    protected String getStatusBarColor() {
        return "#ffffff";
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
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
    protected boolean isFullScreenLayout() {
        return true;
    }

    @Override
    protected void onLoadData() {

    }

    @Override
    protected String getLayoutName() {
        return "lg_feedback_fragment_submit_success";
    }

    @Override
    protected void initListeners() {
        header.listenClose(new SuccessBackClick(this));
        header.listenBack(new SuccessCloseClick(this));
        header.listenJumpFeedbackRecord(new SuccessRecordClick(this));
        // Only the record button goes through wrapClickListener; the header takes its listeners
        // directly.
        recordButton.setOnClickListener(wrapClickListener(new SuccessRecordClick(this)));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Defaults to false when there are no arguments or no flag, for example when the
            // fragment is built without newInstance.
            redDotVisible = arguments.getBoolean(KEY_RED_DOT_STATUS, false);
        }
    }

    @Override
    protected void initViews() {
        container = findViewByName("lg_submit_success_container");
        recordButton = findViewByName("lg_view_record");
        header = (FeedbackHeaderView) findViewByName("lg_submit_header");
        // Relies on redDotVisible having been read in onCreate, which runs before the views are
        // built.
        header.showRecord(redDotVisible);
        initRootView(container);
    }

    final void jumpToRecord() {
        // Clears the dot before leaving, so it stays hidden if the user returns to this page.
        header.showRecordRedDot(false);
        startFragment(LGFeedbackRecordFragment.newInstance());
    }

    public static LGFeedbackSubmitSuccessFragment newInstance(boolean redDotVisible) {
        LGFeedbackSubmitSuccessFragment fragment = new LGFeedbackSubmitSuccessFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_RED_DOT_STATUS, redDotVisible);
        fragment.setArguments(args);
        return fragment;
    }
}
