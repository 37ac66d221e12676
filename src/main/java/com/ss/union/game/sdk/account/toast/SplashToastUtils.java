/*
 * Shows the welcome toast after a login: the localized lg_login_welcome template with the app's
 * name put in by String.format.
 */
package com.ss.union.game.sdk.account.toast;

import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.shared.utils.ToastManager;

public class SplashToastUtils {

    /**
     * The welcome after a login.
     */
    public static void show(String appName) {
        ToastManager.getInstance().show(String.format(LocalizedStrings.getString("lg_login_welcome"), appName));
    }
}
