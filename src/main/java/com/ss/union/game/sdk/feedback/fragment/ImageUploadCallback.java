/*
 * Second stage of submitting feedback with images: gathers the uploaded images' URLs, joins them
 * with the fragment's joinTokens and submits the feedback text with the joined string. Title,
 * content and contact are captured at construction so they are still available when the upload
 * completes. A failure, or a null or empty upload list, hides loading and reports the upload
 * failure.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.callback.FeedbackCallback;
import com.ss.union.game.sdk.feedback.module.UploadedImage;

import java.util.List;

class ImageUploadCallback implements FeedbackCallback<List<UploadedImage>> {
    final LGUserFeedbackFragment userFeedbackFragment;
    final String title;
    final String content;
    final String contact;

    ImageUploadCallback(LGUserFeedbackFragment fragment, String title, String content, String contact) {
        this.userFeedbackFragment = fragment;
        this.title = title;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void onFail(int code, String msg) {
        this.userFeedbackFragment.hideLoading();
        this.userFeedbackFragment.onUploadFailed();
        // Only the failure path passes the code to handleSubmitError; an empty list reports the
        // upload failure without a code.
        this.userFeedbackFragment.handleSubmitError(code);
    }

    @Override
    public void onSuccess(List<UploadedImage> list) {
        // Example: two uploaded images give a two-element URL array, which is passed whole to
        // joinTokens. Loading is not hidden here, because submitUserFeedback continues the flow.
        if (list != null && !list.isEmpty()) {
            String[] urls = new String[list.size()];
            for (int i = 0; i < list.size(); i++) {
                urls[i] = list.get(i).url;
            }
            String imageUrls = this.userFeedbackFragment.joinTokens(urls);
            this.userFeedbackFragment.submitUserFeedback(this.title, this.content, this.contact, imageUrls);
        } else {
            this.userFeedbackFragment.hideLoading();
            this.userFeedbackFragment.onUploadFailed();
        }
    }
}
