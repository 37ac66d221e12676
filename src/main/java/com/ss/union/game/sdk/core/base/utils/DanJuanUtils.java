package com.ss.union.game.sdk.core.base.utils;

import com.ss.union.game.sdk.vcenter.VCenterManager;

public class DanJuanUtils {

    /**
     * True while the game runs inside the game-center app, that is while its service is bound.
     */
    public static boolean isRunningDanJuanVirtual() {
        // Asks VCenterManager every time; nothing here caches the answer.
        return VCenterManager.getInstance().isEnabled();
    }
}
