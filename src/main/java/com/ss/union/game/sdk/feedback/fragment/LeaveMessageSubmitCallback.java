/*
 * Handles the result of submitting a leave-message form. A true result hides loading, shows the
 * success toast, reports an event with the submit-message action and a success result, runs the
 * fragment's finish callback if one is set, then closes the fragment. On failure only the code is
 * passed to onSubmitFailed.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.ToastManager;
import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.event.FeedbackEvents;

import java.util.HashMap;
import java.util.Map;

class LeaveMessageSubmitCallback implements FeedbackCallback<Boolean> {
    final LGFeedbackLeaveMessageFragment leaveMessageFragment;

    LeaveMessageSubmitCallback(LGFeedbackLeaveMessageFragment fragment) {
        this.leaveMessageFragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        this.leaveMessageFragment.onSubmitFailed(code);
    }

    @Override
    public void onSuccess(Boolean isSuccess) {
        // Loading is hidden on any success reply. A false reply therefore leaves the fragment open
        // with no toast.
        this.leaveMessageFragment.hideLoading();
        if (isSuccess) {
            ToastManager.getInstance().show(LocalizedStrings.getString("lg_feedback_leave_message_success"));
            Map<String, String> params = new HashMap<>();
            params.put(FeedbackEvents.CLICK_FEEDBACK, FeedbackEvents.CLICK_SUBMIT_MESSAGE);
            params.put(FeedbackEvents.FEEDBACK_RESULT, FeedbackEvents.MESSAGE_SUCCESS);
            FeedbackEvents.report(params);
            // The finish callback is optional; when it is null the flow goes straight to close.
            if (this.leaveMessageFragment.finishCallback != null) {
                this.leaveMessageFragment.finishCallback.run();
            }
            this.leaveMessageFragment.close();
        }
    }
}
