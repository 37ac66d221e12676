package com.ss.union.game.sdk.common.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * The application context, set by the SDK's init (before that it is taken from the running
 * application), and the activity in front, which the SDK's dialogs open on.
 */
public class ContextHolder {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Weak, so a closed activity is not kept alive here; get() may return null.
     */
    private static WeakReference<Activity> topActivity = new WeakReference<>(null);

    public static void init(Context ctx) {
        Context app = ctx.getApplicationContext();
        // Registered once per application context: a repeat init with the same one skips it.
        if (app != context && app instanceof Application) {
            ((Application) app).registerActivityLifecycleCallbacks(new TopActivityTracker());
        }
        context = app;
        if (ctx instanceof Activity) {
            setTopActivity((Activity) ctx);
        }
    }

    public static Context getContext() {
        if (context == null) {
            try {
                // On failure context stays null and this is tried again on the next call.
                context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return context;
    }

    public static Activity getTopActivity() {
        return topActivity.get();
    }

    static void setTopActivity(Activity activity) {
        topActivity = new WeakReference<>(activity);
    }
}
