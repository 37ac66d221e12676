/*
 * Receives the outcome of compressing the attached photos and continues the feedback submission
 * with the text captured at construction. Compressed files go to the submitUserFeedback overload
 * that takes files. A null or empty list falls back to the string overload with an empty image
 * string, so the feedback is still sent without images. Failure hides loading, reports the upload
 * failure and resets the photo card.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.view.AddPhotoCard;

import java.io.File;
import java.util.List;

class SubmitPhotoCallback implements AddPhotoCard.CompressResultListener {
    final LGUserFeedbackFragment userFeedbackFragment;
    final String title;
    final String content;
    final String contact;

    SubmitPhotoCallback(LGUserFeedbackFragment fragment, String title, String content, String contact) {
        this.userFeedbackFragment = fragment;
        this.title = title;
        this.content = content;
        this.contact = contact;
    }

    @Override
    public void onSuccess(List<File> files) {
        if (files != null && !files.isEmpty()) {
            this.userFeedbackFragment.submitUserFeedback(this.title, this.content, this.contact, files);
        } else {
            this.userFeedbackFragment.submitUserFeedback(this.title, this.content, this.contact, "");
        }
    }

    @Override
    public void onFail(List<Throwable> errors) {
        this.userFeedbackFragment.hideLoading();
        this.userFeedbackFragment.onUploadFailed();
        this.userFeedbackFragment.addPhotoCard.reset();
    }
}
