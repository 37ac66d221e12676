/*
 * Delivers a compression failure to every registered listener on the main thread. It loops over an
 * array copy so one-shot wrappers can remove themselves mid-loop, and a listener that throws ends
 * the loop silently.
 */
package com.ss.union.game.sdk.feedback.view;

import java.util.List;

class CompressFailNotifier implements Runnable {

    final AddPhotoCard card;
    final List<Throwable> files;

    CompressFailNotifier(AddPhotoCard card, List<Throwable> files) {
        this.card = card;
        this.files = files;
    }

    @Override
    public void run() {
        try {
            for (AddPhotoCard.CompressResultListener listener : card.compressResultListeners.toArray(new AddPhotoCard.CompressResultListener[0])) {
                listener.onFail(files);
            }
        } catch (Exception ignored) {

        }
    }
}
