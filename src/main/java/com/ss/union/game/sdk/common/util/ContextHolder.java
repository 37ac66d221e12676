package com.ss.union.game.sdk.common.util;

import android.annotation.SuppressLint;
import android.content.Context;

/**
 * The application context, set by the SDK's init. Before that it is taken from the running
 * application.
 */
public class ContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        if (context == null) {
            try {
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }
}
