/*
 * Wraps a listener given to asyncWaitCompressResult so it hears only one result: on success or
 * failure it first unregisters itself from the card, then forwards the call. Removing itself
 * during notification does not disturb the notifiers, which iterate over an array copy.
 */
package com.ss.union.game.sdk.feedback.view;

import java.io.File;
import java.util.List;

class CompressListenerWrapper implements AddPhotoCard.CompressResultListener {

    final AddPhotoCard card;
    final AddPhotoCard.CompressResultListener compressResultListener;

    CompressListenerWrapper(AddPhotoCard card, AddPhotoCard.CompressResultListener compressResultListener) {
        this.card = card;
        this.compressResultListener = compressResultListener;
    }

    @Override
    public void onSuccess(List<File> files) {
        try {
            card.compressResultListeners.remove(this);
        } catch (Exception ignored) {

        }
        compressResultListener.onSuccess(files);
    }

    @Override
    public void onFail(List<Throwable> exceptions) {
        try {
            card.compressResultListeners.remove(this);
        } catch (Exception ignored) {
        }
        compressResultListener.onFail(exceptions);
    }
}
