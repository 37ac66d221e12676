/*
 * Sets up the context holder and reads the bundled settings. Only if the settings load does it
 * start the event log, VAppHelper and the account service's third-party SDKs, and record success.
 */
package com.ss.union.game.sdk.core;

import android.content.Context;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.vapp.VAppHelper;

/**
 * The SDK's start: the game calls init once, from its first activity.
 */
public class LGSDKCore {

    private static boolean sdkInitSuccess;

    public static void init(Context context) {
        // Runs first, so the activity in front is known even when the settings fail to load.
        ContextHolder.init(context);
        try {
            ConfigManager.load(context);
        } catch (Exception e) {
            Logger.log("SDK settings could not be read: " + e);
            // Returns without setting the success flag, skipping every later step.
            return;
        }
        AppLogManager.getInstance().init(context);
        VAppHelper.start();
        // Set before the third-party SDKs start, so it already reads true while they run.
        sdkInitSuccess = true;
        AccountServiceImpl.getInstance().initThirdPartySdks();
    }

    public static boolean isSdkInitSuccess() {
        return sdkInitSuccess;
    }
}
