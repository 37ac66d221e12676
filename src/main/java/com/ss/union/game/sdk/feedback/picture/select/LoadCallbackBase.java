package com.ss.union.game.sdk.feedback.picture.select;

import androidx.annotation.Nullable;

import java.io.File;

/**
 * The steps of loading one picture, in order: original loaded (or failed), shown (or failed),
 * compress start, compressed (or failed). All on the main thread; each does nothing here.
 */
public abstract class LoadCallbackBase {

    public void onOriginalLoaded(File originalFile) {
    }

    /**
     * throwable is null when no picture was chosen or no activity was found to pick from.
     */
    public void onOriginalLoadFail(String msg, @Nullable Throwable throwable) {
    }

    public void onShown() {
    }

    public void onShowFail(Throwable throwable) {
    }

    public void onCompressStart() {
    }

    public void onCompressed(File compressedFile) {
    }

    public void onCompressFail(Throwable throwable) {
    }
}
