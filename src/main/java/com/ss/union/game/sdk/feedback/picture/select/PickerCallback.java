package com.ss.union.game.sdk.feedback.picture.select;

/**
 * Where the user chose to take a picture from.
 */
public interface PickerCallback {
    /**
     * Called after the sheet has closed; cancel calls neither method.
     */
    void onCamera();

    void onAlbum();
}
