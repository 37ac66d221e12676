package com.ss.union.game.sdk.feedback.view;

import com.ss.union.game.sdk.feedback.picture.select.PickerCallback;

class PickerActionListener implements PickerCallback {

    final AddPhotoCard card;
    final  AddPhotoCard.ImageInfo imageInfo;

    PickerActionListener(AddPhotoCard card, AddPhotoCard.ImageInfo imageInfo) {
        this.card = card;
        this.imageInfo = imageInfo;
    }

    /**
     * The camera callback starts a load into this slot. The album callback picks from the gallery
     * into this slot.
     */
    @Override
    public void onCamera() {
        card.getCommonLoader(imageInfo).load();
    }

    @Override
    public void onAlbum() {
        card.getCommonLoader(imageInfo).album();
    }
}
