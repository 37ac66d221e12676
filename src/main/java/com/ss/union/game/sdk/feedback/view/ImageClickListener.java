/*
 * Forwards a tap on one slot's view to onImageInfoClick for that slot, printing and swallowing any
 * exception so it does not propagate out of the click handler.
 */
package com.ss.union.game.sdk.feedback.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener {

    final AddPhotoCard card;
    final AddPhotoCard.ImageInfo imageInfo;

    ImageClickListener(AddPhotoCard card, AddPhotoCard.ImageInfo imageInfo) {
        this.card = card;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onClick(View v) {
        try {
            card.onImageInfoClick(imageInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
