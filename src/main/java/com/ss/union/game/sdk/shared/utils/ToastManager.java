package com.ss.union.game.sdk.shared.utils;

import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.ss.union.game.sdk.common.util.MainThreadUtils;

/**
 * Short toasts, from any thread; empty text shows nothing.
 */
public class ToastManager {

    private static final ToastManager INSTANCE = new ToastManager();

    public static ToastManager getInstance() {
        return INSTANCE;
    }

    public void show(String message) {
        // Null or empty text is dropped here; the builder path makes no such check.
        if (!TextUtils.isEmpty(message)) {
            show(new ToastTask(message));
        }
    }

    /**
     * A toast with its own view; the text stands in where the view cannot be shown.
     */
    public void show(ToastBuilder builder) {
        show(new ToastTask(builder.text, builder.view));
    }

    public static class ToastBuilder {
        String text;
        View view;

        public ToastBuilder setView(View view) {
            this.view = view;
            return this;
        }

        public ToastBuilder setText(String text) {
            this.text = text;
            return this;
        }
    }

    private static void show(ToastTask toast) {
        // On the main thread the toast shows at once. From other threads it is posted there, since
        // a Toast needs a looper thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MainThreadUtils.post(toast);
        }
    }
}
