/*
 * Finds the Activity behind a context by unwrapping ContextWrapper layers, and reads the app's
 * label through the held application context.
 */
package com.ss.union.game.sdk.shared.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.ss.union.game.sdk.common.util.ContextHolder;

public class DeviceUtils {

    /**
     * The activity a view's context belongs to, or null.
     */
    public static Activity getActivity(Context context) {
        // Stops at the first Activity or at a context that is not a wrapper; the second case
        // returns null.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }

    public static String getAppName() {
        Context context = ContextHolder.getContext();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
