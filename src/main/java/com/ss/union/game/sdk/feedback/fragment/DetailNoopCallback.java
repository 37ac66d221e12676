/*
 * Callback for Boolean results that ignores both success and failure. It suits requests whose
 * outcome needs no response in the interface.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;

class DetailNoopCallback implements FeedbackCallback<Boolean> {

    @Override
    public void onFail(int code, String msg) {
    }

    @Override
    public void onSuccess(Boolean data) {
    }
}
