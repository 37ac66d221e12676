package com.ss.union.game.sdk.feedback.module;

/**
 * A photo the feedback server keeps, by its address.
 */
public class UploadedImage {
    /**
     * Passed on as the photo's address when the message is submitted.
     */
    public String url;
}
