/*
 * Stand-in for the Cocos2d-x engine's script bridge. There is no script engine here: each script
 * is written to the log under this class's name, so a run shows what the script side receives.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static final String TAG = "Cocos2dxJavascriptJavaBridge";

    /**
     * Always returns 0 here; the engine's native evalString runs the script in its JavaScript
     * engine.
     */
    public static int evalString(String script) {
        Log.d(TAG, script);
        return 0;
    }
}
