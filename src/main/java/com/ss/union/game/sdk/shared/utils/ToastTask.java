package com.ss.union.game.sdk.shared.utils;

import android.widget.Toast;

import com.ss.union.game.sdk.common.util.ContextHolder;

/**
 * Shows one toast; run on the main thread.
 */
final class ToastTask implements Runnable {

    final String text;

    ToastTask(String text) {
        this.text = text;
    }

    @Override
    public void run() {
        Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT).show();
    }
}
