/*
 * Posted by the controller once its load succeeds. When it runs, it hands the controller itself to
 * the listener's onFullScreenVideoAdLoad.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

/**
 * Main-thread delivery of a loaded full-screen video.
 */
class FullScreenLoadTask implements Runnable {
    final FullScreenVideoController owner;

    FullScreenLoadTask(FullScreenVideoController fullScreenVideoController) {
        owner = fullScreenVideoController;
    }

    @Override
    public void run() {
        owner.listener.onFullScreenVideoAdLoad(owner);
    }
}
