/*
 * Stand-in for the Cocos2d-x engine's helper: only the writable path the game's files use, which
 * is the app's files directory once the engine activity has started.
 */
package org.cocos2dx.lib;

import android.content.Context;

public class Cocos2dxHelper {

    private static String writablePath = "";

    static void init(Context context) {
        writablePath = context.getFilesDir().getAbsolutePath() + "/";
    }

    public static String getWritablePath() {
        return writablePath;
    }
}
