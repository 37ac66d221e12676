/*
 * Connects the photo upload result to the leave-message page. On failure it ends the loading state
 * and shows the submit error. On success it turns the uploaded images into an array of addresses
 * and passes that array to the page's submit.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.module.UploadedImage;

import java.util.List;

/**
 * The message's photos are uploaded: send the message with their addresses. No photos back
 * counts as a failure.
 */
class MessageUploadCallback implements FeedbackCallback<List<UploadedImage>> {
    final LGFeedbackLeaveMessageFragment fragment;

    MessageUploadCallback(LGFeedbackLeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFail(int code, String msg) {
        fragment.hideLoading();
        fragment.showSubmitFailure();
    }

    @Override
    public void onSuccess(List<UploadedImage> images) {
        // A null or empty list goes down the same path as a server failure, with code 0 and no
        // message.
        if (images == null || images.isEmpty()) {
            onFail(0, null);
            return;
        }
        // The addresses keep the order of the uploaded images.
        String[] urls = new String[images.size()];
        for (int i = 0; i < urls.length; i++) {
            urls[i] = images.get(i).url;
        }
        fragment.submitFeedback(urls);
    }
}
