/*
 * Records one slot's progress from the image loader into its ImageInfo and drives the card from
 * it. onShown marks the slot selected and asks the card for the next add slot. onCompressStart
 * sets compressing; onCompressed or onCompressFail clear it, store the outcome and call
 * checkCompressFinished. Load and show failures only toast and log.
 */
package com.ss.union.game.sdk.feedback.view;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ss.union.game.sdk.shared.utils.ToastManager;
import com.ss.union.game.sdk.feedback.picture.select.LoadCallbackBase;

import java.io.File;

class CompressLoadCallback extends LoadCallbackBase {

    final AddPhotoCard card;
    final AddPhotoCard.ImageInfo imageInfo;

    CompressLoadCallback(AddPhotoCard card, AddPhotoCard.ImageInfo imageInfo) {
        this.card = card;
        this.imageInfo = imageInfo;
    }

    @Override
    public void onOriginalLoaded(File originalFile) {
        super.onOriginalLoaded(originalFile);
        imageInfo.originalFile = originalFile;
        card.logFeedback("加载原图成功:" + originalFile.getAbsolutePath());
    }

    @Override
    public void onCompressStart() {
        // From here until onCompressed or onCompressFail, getCompressResult reports COMPRESSING
        // for the whole card.
        imageInfo.compressing = true;
        super.onCompressStart();
        card.logFeedback("压缩开始:");
    }

    @Override
    public void onOriginalLoadFail(String msg, @Nullable Throwable throwable) {
        super.onOriginalLoadFail(msg, throwable);
        if (!TextUtils.isEmpty(msg)) {
            ToastManager.getInstance().show(msg);
        }
        card.logFeedback("加载原图失败:" + msg);
    }

    @Override
    public void onCompressed(File compressedFile) {
        super.onCompressed(compressedFile);
        imageInfo.compressedFile = compressedFile;
        imageInfo.compressing = false;
        // The flags must be set before checkCompressFinished, which reads them to decide whether
        // all selected slots are done.
        imageInfo.compressSuccess = true;
        card.logFeedback("压缩成功:" + compressedFile.getAbsolutePath());
        card.checkCompressFinished();
    }

    @Override
    public void onShown() {
        super.onShown();
        imageInfo.selected = true;
        // addPhotoView adds nothing when the row is already full.
        card.addPhotoView();
        card.logFeedback("展示图片成功:");
    }

    @Override
    public void onCompressFail(Throwable throwable) {
        super.onCompressFail(throwable);
        imageInfo.compressing = false;
        imageInfo.compressSuccess = false;
        imageInfo.compressError = throwable;
        card.logFeedback("压缩失败:");
        card.checkCompressFinished();
    }

    @Override
    public void onShowFail(Throwable ex) {
        super.onShowFail(ex);
        ToastManager.getInstance().show(ex.getMessage());
        card.logFeedback("展示图片失败:" + ex.getMessage());
    }
}
