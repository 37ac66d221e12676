package com.ss.union.game.sdk.core.vapp;

import com.ss.union.game.sdk.vcenter.VCenterManager;

/**
 * The link to the game-center app, which hosts this game when it is installed.
 */
public class VAppHelper {

    /**
     * Makes sure the game-center app is bound; calling it again changes nothing.
     */
    public static void start() {
        // getInstance() alone does the work; the returned manager is not needed.
        VCenterManager.getInstance();
    }
}
