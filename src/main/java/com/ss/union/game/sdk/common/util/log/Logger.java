package com.ss.union.game.sdk.common.util.log;

import android.util.Log;

/**
 * The SDK's one log: every module writes through here, with its own tag or the SDK's.
 */
public class Logger {

    private static final String TAG = "LGSDK";

    public static void log(String tag, String msg) {
        // Every line goes out at debug level, whichever tag.
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }
}
