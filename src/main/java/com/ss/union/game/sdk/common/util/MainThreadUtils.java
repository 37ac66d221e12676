package com.ss.union.game.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Posts work to the main looper. The call always returns before the task runs, also when it is
 * made on the main thread.
 */
public class MainThreadUtils {

    public static void post(Runnable runnable) {
        // Each call makes a Handler; all share the main queue, so posting order holds.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
