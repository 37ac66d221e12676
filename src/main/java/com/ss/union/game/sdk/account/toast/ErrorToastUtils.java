package com.ss.union.game.sdk.account.toast;

import com.ss.union.game.sdk.shared.utils.ToastManager;

public class ErrorToastUtils {

    /**
     * Tells the user why a silent login failed.
     */
    public static void show(int code, String msg) {
        ToastManager.getInstance().show(msg + "(" + code + ")");
    }
}
