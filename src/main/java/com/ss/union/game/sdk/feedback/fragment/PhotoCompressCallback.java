/*
 * Compression listener that only logs. Success writes the file count followed by each absolute
 * path, one per line, and failure writes the first exception's message.
 */
package com.ss.union.game.sdk.feedback.fragment;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.feedback.view.AddPhotoCard;

import java.io.File;
import java.util.List;

class PhotoCompressCallback implements AddPhotoCard.CompressResultListener {
    final LGUserFeedbackFragment fragment;

    PhotoCompressCallback(LGUserFeedbackFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(List<File> files) {
        StringBuilder message = new StringBuilder();
        message.append("fileCount: ");
        // For example, two files log "fileCount: 2" followed by both paths, each on its own line.
        message.append(files.size());
        message.append("\n");
        for (File file : files) {
            message.append(file.getAbsolutePath());
            message.append("\n");
        }
        Logger.log("LGUserFeedbackFragment", "压缩成功:" + message.toString());
    }

    @Override
    public void onFail(List<Throwable> exceptions) {
        Logger.log("LGUserFeedbackFragment", "压缩失败: " + exceptions.get(0).getMessage());
    }
}
