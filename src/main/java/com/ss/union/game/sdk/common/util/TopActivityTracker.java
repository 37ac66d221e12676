/*
 * Lifecycle callbacks that ContextHolder.init registers on the application. Only resume and
 * destroy touch the stored activity; the other callbacks do nothing.
 */
package com.ss.union.game.sdk.common.util;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Keeps ContextHolder's activity in front: the last one resumed, until it is destroyed.
 */
final class TopActivityTracker implements Application.ActivityLifecycleCallbacks {

    @Override
    public void onActivityResumed(Activity activity) {
        ContextHolder.setTopActivity(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Clears only if the destroyed activity is still the stored one. When A opens B, B resumes
        // before A may be destroyed, and clearing then would lose B.
        if (ContextHolder.getTopActivity() == activity) {
            ContextHolder.setTopActivity(null);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
