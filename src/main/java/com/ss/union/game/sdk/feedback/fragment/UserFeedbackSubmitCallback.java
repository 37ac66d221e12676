/*
 * Final stage of submitting feedback: handles the server's reply and updates the feedback form
 * fragment. Both outcomes first call onSubmitFinished and hideLoading. Failure also clears the
 * loading flag and passes the code to handleSubmitError. Success marks the form submitted, resets
 * it and opens the success screen with the same entry source.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;

class UserFeedbackSubmitCallback implements FeedbackCallback {
    final LGUserFeedbackFragment userFeedbackFragment;

    UserFeedbackSubmitCallback(LGUserFeedbackFragment fragment) {
        this.userFeedbackFragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        Logger.log("LGUserFeedbackFragment", "submitUserFeedbackFail: " + code + ",msg=" + msg);
        this.userFeedbackFragment.onSubmitFinished();
        this.userFeedbackFragment.hideLoading();
        this.userFeedbackFragment.setLoading(false);
        this.userFeedbackFragment.handleSubmitError(code);
    }

    @Override
    public void onSuccess(Object data) {
        Logger.log("LGUserFeedbackFragment", "submitUserFeedbackSuccess ");
        this.userFeedbackFragment.onSubmitFinished();
        this.userFeedbackFragment.hideLoading();
        // submitted is set before resetForm and the screen change, so both of those steps already
        // see it as true.
        this.userFeedbackFragment.submitted = true;
        this.userFeedbackFragment.resetForm();
        LGFeedbackSubmitSuccessFragment successFragment = LGFeedbackSubmitSuccessFragment.newInstance(this.userFeedbackFragment.entrySource);
        this.userFeedbackFragment.startFragment(successFragment);
    }
}
