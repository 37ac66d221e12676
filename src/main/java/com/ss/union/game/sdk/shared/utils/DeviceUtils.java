package com.ss.union.game.sdk.shared.utils;

import android.content.Context;

import com.ss.union.game.sdk.common.util.ContextHolder;

public class DeviceUtils {

    public static String getAppName() {
        Context context = ContextHolder.getContext();
        return context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString();
    }
}
