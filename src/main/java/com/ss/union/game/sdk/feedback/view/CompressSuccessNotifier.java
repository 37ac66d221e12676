/*
 * Runs on the main thread to hand the compressed files to every registered listener. It loops over
 * an array copy so wrappers can unregister mid-loop, and an exception from a listener ends the
 * loop and is swallowed.
 */
package com.ss.union.game.sdk.feedback.view;

import java.io.File;
import java.util.List;

class CompressSuccessNotifier implements Runnable {

    final AddPhotoCard card;
    final List<File> files;

    CompressSuccessNotifier(AddPhotoCard card, List<File> files) {
        this.card = card;
        this.files = files;
    }

    @Override
    public void run() {
        try {
            for (AddPhotoCard.CompressResultListener listener : card.compressResultListeners.toArray(new AddPhotoCard.CompressResultListener[0])) {
                listener.onSuccess(files);
            }
        } catch (Exception ignored) {

        }
    }
}
