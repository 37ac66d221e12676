package com.ss.union.game.sdk.shared.utils;

import android.os.Looper;
import android.text.TextUtils;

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
        if (!TextUtils.isEmpty(message)) {
            show(new ToastTask(message));
        }
    }

    private static void show(ToastTask toast) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MainThreadUtils.post(toast);
        }
    }
}
