package com.ss.union.game.sdk.shared.utils;

import android.content.Context;

import com.ss.union.game.sdk.common.util.ContextHolder;

import java.lang.reflect.Field;

/**
 * The SDK's resources, looked up by name in the app's package. A name that is not there gives ""
 * or 0.
 */
public class LocalizedStrings {

    private static int id(String name, String type) {
        Context context = ContextHolder.getContext();
        // Looked up in the app's package, so the SDK's resources must be in the app's. An unknown
        // name gives 0.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }

    public static String getString(String name) {
        int id = id(name, "string");
        // 0 is never a valid resource id, so it means missing and gives "" instead of a
        // NotFoundException.
        return id == 0 ? "" : ContextHolder.getContext().getString(id);
    }

    public static int getLayoutId(String name) {
        return id(name, "layout");
    }

    public static int getViewId(String name) {
        return id(name, "id");
    }

    public static int getDrawableId(String name) {
        return id(name, "drawable");
    }

    /**
     * A styleable's attribute ids, from the app's generated R (type "styleable").
     */
    public static int[] getStyleableArray(String type, String name) throws ReflectiveOperationException {
        return (int[]) styleableField(type, name).get(null);
    }

    /**
     * The index of one attribute in its styleable, such as "AddPhotoCard_maxPhotoCount".
     */
    public static int getStyleableIndex(String type, String name) throws ReflectiveOperationException {
        return styleableField(type, name).getInt(null);
    }

    private static Field styleableField(String type, String name) throws ReflectiveOperationException {
        // Loads <app package>.R$<type>. A missing class or field throws a
        // ReflectiveOperationException to the caller.
        return Class.forName(ContextHolder.getContext().getPackageName() + ".R$" + type).getField(name);
    }
}
