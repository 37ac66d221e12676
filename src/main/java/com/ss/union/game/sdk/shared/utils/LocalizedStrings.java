package com.ss.union.game.sdk.shared.utils;

import android.content.Context;

import com.ss.union.game.sdk.common.util.ContextHolder;

/**
 * The SDK's resources, looked up by name in the app's package. A name that is not there gives ""
 * or 0.
 */
public class LocalizedStrings {

    private static int id(String name, String type) {
        Context context = ContextHolder.getContext();
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        int id = id(name, "string");
        return id == 0 ? "" : ContextHolder.getContext().getString(id);
    }

    public static int getLayoutId(String name) {
        return id(name, "layout");
    }

    public static int getViewId(String name) {
        return id(name, "id");
    }
}
