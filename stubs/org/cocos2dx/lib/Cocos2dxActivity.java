/*
 * Stand-in for the Cocos2d-x engine's activity, which is not rebuilt here. It has no renderer and
 * no script engine: the "GL thread" is the main looper, so a task handed to runOnGLThread runs
 * later, in the order given, on that one thread.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Cocos2dxActivity extends Activity {

    private final Handler glHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Cocos2dxHelper.init(this);
    }

    public void runOnGLThread(Runnable runnable) {
        glHandler.post(runnable);
    }
}
