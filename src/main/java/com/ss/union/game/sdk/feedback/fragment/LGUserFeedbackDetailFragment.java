/*
 * Shows one feedback entry with its replies and lets the user vote on it or leave a follow-up
 * message. The feedback id comes from the fragment arguments. onLoadData starts loadDetail, which
 * either shows the no-network card or sends a detail request with a DetailLoadCallback holding
 * this fragment and a jump flag. showDetail and updateThumbs are package-visible, so other classes
 * can fill the list and the vote buttons from a FeedbackDetail. A vote changes the buttons at once
 * and then sends the request, and both vote buttons share one two-second click window.
 */
package com.ss.union.game.sdk.feedback.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ss.union.game.sdk.common.dialog.BaseFragment;
import com.ss.union.game.sdk.core.base.view.NoNetWorkCard;
import com.ss.union.game.sdk.feedback.adapter.FeedbackDetailAdapter;
import com.ss.union.game.sdk.feedback.api.FeedbackApi;
import com.ss.union.game.sdk.feedback.module.FeedbackDetail;
import com.ss.union.game.sdk.feedback.module.FeedbackReply;
import com.ss.union.game.sdk.feedback.view.FeedbackHeaderView;
import com.ss.union.game.sdk.shared.utils.DebouncedClickListener;
import com.ss.union.game.sdk.shared.utils.NetworkUtils;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.ToastManager;

import java.util.List;

public class LGUserFeedbackDetailFragment extends BaseFragment implements View.OnClickListener {
    public static final String FEEDBACK_ID_KEY = "key_feedback_id";
    private static final String TAG = "Feedback";
    private FeedbackDetailAdapter adapter;
    private long feedbackId;
    private NoNetWorkCard noNetworkCard;
    private FeedbackHeaderView headerView;
    private ListView listView;
    private LinearLayout thumbUpLayout;
    private ImageView thumbUpImage;
    private LinearLayout thumbDownLayout;
    private ImageView thumbDownImage;
    private TextView leaveMessageView;
    private LinearLayout mainContainer;
    private View rootView;
    LinearLayout toolsLayout;
    /**
     * Passed to the leave-message fragment so it can act on this detail screen; a
     * DetailRefreshTask holding this fragment.
     */
    public Runnable refreshCallback = new DetailRefreshTask(this);
    /**
     * Shared by the thumb-up and thumb-down buttons, so a click on either one starts the window
     * for both.
     */
    private long lastClickTime = 0;

    // Allows at most one vote operation every two seconds.
    private boolean isOperationAllowed() {
        long now = System.currentTimeMillis();
        // A blocked click does not move the window: a click at 10000 ms passes, one at 11500 is
        // refused, and one at 12000 passes again.
        if (now - lastClickTime < 2000) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    public static LGUserFeedbackDetailFragment newInstance(Bundle args) {
        LGUserFeedbackDetailFragment fragment = new LGUserFeedbackDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean readArguments(Bundle bundle) {
        // A null bundle leaves feedbackId at the field default 0; a bundle without the key gives
        // -1L. The method returns true either way.
        if (bundle != null) {
            feedbackId = bundle.getLong(FEEDBACK_ID_KEY, -1L);
        }
        return true;
    }

    @Override
    protected void initListeners() {
        headerView.listenBack(new DetailCloseClick(this));
        headerView.listenClose(new DetailBackClick(this));
        // Each view gets its own DebouncedClickListener on top of the two-second vote window in
        // onClick.
        thumbUpLayout.setOnClickListener(new DebouncedClickListener(this));
        thumbDownLayout.setOnClickListener(new DebouncedClickListener(this));
        leaveMessageView.setOnClickListener(new DebouncedClickListener(this));
        noNetworkCard.listenRetryClick(new DetailRetryClick(this));
    }


    @Override
    protected boolean isFullScreenLayout() {
        return true;
    }

    @Override
    protected String getLayoutName() {
        return "lg_fragment_user_feedback_detail";
    }

    @Override
    protected String getStatusBarColor() {
        return "#FFFFFF";
    }

    @Override
    protected void initViews() {
        rootView = findViewByName("lg_feedback_detail_root_view");
        headerView = (FeedbackHeaderView) findViewByName("lg_feedback_header_view");
        listView = (ListView) findViewByName("user_feedback_detail_list_view");
        thumbUpLayout = (LinearLayout) findViewByName("user_feedback_detail_thumb_up_layout");
        thumbUpImage = (ImageView) findViewByName("user_feedback_detail_thumb_up_image");
        thumbDownLayout = (LinearLayout) findViewByName("user_feedback_detail_thumb_down_layout");
        thumbDownImage = (ImageView) findViewByName("user_feedback_detail_thumb_down_image");
        leaveMessageView = (TextView) findViewByName("user_feedback_detail_leave_a_message");
        noNetworkCard = (NoNetWorkCard) findViewByName("lg_feedback_card_no_network");
        mainContainer = (LinearLayout) findViewByName("lg_feedback_detail_main_container");
        toolsLayout = (LinearLayout) findViewByName("lg_feedback_detail_tools_layout");

        initRootView(rootView);
    }

    @Override
    protected void onLoadData() {
        loadDetail(false);
    }

    @Override
    public void onClick(View v) {
        // Views are matched by reference, so the fields set in initViews must be the same
        // instances that received the listeners.
        if (v == thumbUpLayout) {
            if (isOperationAllowed()) {
                submitThumbUp();
            } else {
                ToastManager.getInstance().show(LocalizedStrings.getString("lg_common_operating_frequency"));
            }
        } else if (v == thumbDownLayout) {
            if (isOperationAllowed()) {
                submitThanksForDislike();
            } else {
                ToastManager.getInstance().show(LocalizedStrings.getString("lg_common_operating_frequency"));
            }
        } else if (v == leaveMessageView) {
            // Needs no network check or rate limit here; the current feedbackId and
            // refreshCallback go to the new screen.
            LGFeedbackLeaveMessageFragment.show(feedbackId, refreshCallback);
        }
    }

    private void resetThumbs() {
        thumbUpImage.setImageResource(LocalizedStrings.getDrawableId("lg_thumb_up_gray"));
        thumbDownImage.setImageResource(LocalizedStrings.getDrawableId("lg_thumb_down_gray"));
        thumbUpLayout.setEnabled(true);
        thumbDownLayout.setEnabled(true);
    }

    void updateThumbs(FeedbackDetail detail) {
        // The tools row is made visible whatever the vote status is.
        toolsLayout.setVisibility(View.VISIBLE);
        int vote = detail.voteStatus;
        // 1: thumbs up, 2: thumbs down, anything else: no vote yet
        switch (vote) {
            case 1:
                setThumbUpSelected();
                break;
            case 2:
                setThumbDownSelected();
                break;
            default:
                resetThumbs();
                break;
        }
    }

    void loadDetail(boolean jumpToBottomAfterLoad) {
        // When offline, the list container is hidden and no request is sent, so the screen keeps
        // whatever adapter data it already had.
        if (!NetworkUtils.isNetworkAvailable()) {
            noNetworkCard.setVisibility(View.VISIBLE);
            mainContainer.setVisibility(View.GONE);
            return;
        }
        noNetworkCard.setVisibility(View.GONE);
        mainContainer.setVisibility(View.VISIBLE);
        // Shows loading before the request; the callback gets jumpToBottomAfterLoad so that
        // showDetail can move to the last row.
        showLoading();
        FeedbackApi.requestDetail(feedbackId, new DetailLoadCallback(this, jumpToBottomAfterLoad));
    }

    private void submitThumbUp() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastManager.getInstance().show(LocalizedStrings.getString("error_no_network"));
            return;
        }
        // The selected state and the thanks toast come before the request is sent. The callback
        // passed in submitVote is a DetailNoopCallback, so nothing here reads the server's answer.
        setThumbUpSelected();
        ToastManager.getInstance().show(LocalizedStrings.getString("lg_feedback_thanks"));
        submitVote(true);
    }

    private void submitThanksForDislike() {
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastManager.getInstance().show(LocalizedStrings.getString("error_no_network"));
            return;
        }
        // Does the same as submitThumbUp, but marks and submits a negative vote.
        setThumbDownSelected();
        ToastManager.getInstance().show(LocalizedStrings.getString("lg_feedback_thanks"));
        submitVote(false);
    }

    private void setThumbUpSelected() {
        thumbUpImage.setImageResource(LocalizedStrings.getDrawableId("lg_thumb_up_light"));
        thumbDownImage.setImageResource(LocalizedStrings.getDrawableId("lg_thumb_down_gray"));
        // Disables the chosen button so the same vote cannot be sent twice, while the other stays
        // enabled so the user can switch the vote.
        thumbUpLayout.setEnabled(false);
        thumbDownLayout.setEnabled(true);
    }

    private void setThumbDownSelected() {
        thumbDownImage.setImageResource(LocalizedStrings.getDrawableId("lg_thumb_down_light"));
        thumbUpImage.setImageResource(LocalizedStrings.getDrawableId("lg_thumb_up_gray"));
        thumbUpLayout.setEnabled(true);
        thumbDownLayout.setEnabled(false);
    }

    void showDetail(boolean jumpToBottom, FeedbackDetail detail) {
        // scrollToLatestReply runs first, so with jumpToBottom set the final selection is the last
        // row, not the first new reply.
        bindAdapter(detail);
        scrollToLatestReply(adapter, detail);

        if (jumpToBottom) {
            // Uses adapter.getCount() - 1: with 5 rows this selects position 4.
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    private void submitVote(boolean isThumbUp) {
        FeedbackApi.submitEvaluation(feedbackId, isThumbUp, new DetailNoopCallback());
    }

    private void bindAdapter(FeedbackDetail detail) {
        // The adapter is created and attached only on the first load; later loads replace its data
        // and keep the same ListView binding.
        if (adapter == null) {
            adapter = new FeedbackDetailAdapter(detail);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(detail);
        }
    }

    // Selects the first new reply (list position is offset by one) and schedules a follow-up task.
    private void scrollToLatestReply(FeedbackDetailAdapter adapter, FeedbackDetail detail) {
        List<FeedbackReply> replies = detail.replies;
        // 0 means no new reply was found, because any match gives i + 1, which is at least 1.
        int selectPos = 0;
        if (replies != null) {
            // Stops at the first reply whose isNew is set. With replies [old, new, new], it
            // selects index 1 and list position 2.
            for (int i = 0; i < detail.replies.size(); i++) {
                FeedbackReply reply = detail.replies.get(i);
                if (reply.isNew) {
                    selectPos = i + 1;
                    break;
                }
            }
        }
        // With a null list or no new replies, nothing is selected and the delayed task is not
        // scheduled.
        if (selectPos == 0) {
            return;
        }
        listView.setSelection(selectPos);
        // The DetailAttachmentTask is given the adapter and runs 2000 ms later on the ListView's
        // message queue.
        listView.postDelayed(new DetailAttachmentTask(adapter), 2000L);
    }
}
