/*
 * Builds a short toast from the held application context with the text. When a view is given, it
 * replaces the toast's content before the toast is shown.
 */
package com.ss.union.game.sdk.shared.utils;

import android.view.View;
import android.widget.Toast;

import com.ss.union.game.sdk.common.util.ContextHolder;

/**
 * Shows one toast; run on the main thread.
 */
final class ToastTask implements Runnable {

    final String text;
    final View view;

    ToastTask(String text) {
        this(text, null);
    }

    ToastTask(String text, View view) {
        this.text = text;
        this.view = view;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(ContextHolder.getContext(), text, Toast.LENGTH_SHORT);
        if (view != null) {
            toast.setView(view);
        }
        toast.show();
    }
}
