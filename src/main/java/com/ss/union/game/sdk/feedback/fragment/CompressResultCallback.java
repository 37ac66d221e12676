package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.feedback.api.FeedbackApi;
import com.ss.union.game.sdk.feedback.view.AddPhotoCard;

import java.io.File;
import java.util.List;

/**
 * The message's photos are compressed: upload them, then send the message with them. A failed
 * compression ends the submit and empties the photo card.
 */
class CompressResultCallback implements AddPhotoCard.CompressResultListener {
    final LGFeedbackLeaveMessageFragment fragment;

    CompressResultCallback(LGFeedbackLeaveMessageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<File> files) {
        // Only uploads here; MessageUploadCallback receives the uploaded images.
        FeedbackApi.uploadImages(files, new MessageUploadCallback(fragment));
    }

    @Override
    public void onFail(List<Throwable> errors) {
        fragment.hideLoading();
        fragment.showSubmitFailure();
        // Emptied last, after loading ends and the failure shows, so a retry starts without
        // photos.
        fragment.photoCard.reset();
    }
}
