package com.ss.union.game.sdk.logincheck;

import android.app.Activity;
import android.text.TextUtils;

import com.ss.union.game.sdk.account.callback.INickNameUpdate;
import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.logincheck.callback.LoginCheckCallback;
import com.ss.union.game.sdk.realname.RealNameManager;

/**
 * The checks after a sign-in: with the nickname system on, a user without a nickname is asked for
 * one.
 */
public class LoginCheckHelper {

    /**
     * False when the nickname system is off or the user is null. Only a null or empty nick_name
     * needs the check.
     */
    public static boolean needCheck(User user) {
        return ConfigManager.LoginConfig.isUseNickNameSystem() && user != null && TextUtils.isEmpty(user.nick_name);
    }

    /**
     * Asks for the nickname; finishes whatever the user does.
     */
    public static void check(int method, LoginCheckCallback callback) {
        // NickNameCheck turns both success and failure into onFinish.
        updateNickName(method, new NickNameCheck(callback));
    }

    /**
     * The nickname dialog, then the server; closing the dialog fails with RealNameManager.CANCELLED.
     */
    public static void updateNickName(int scene, INickNameUpdate callback) {
        Activity activity = ContextHolder.getTopActivity();
        // With no activity to host the dialog, this fails at once with CANCELLED, just as if the
        // user had closed it.
        if (activity == null) {
            callback.onFail(RealNameManager.CANCELLED, "没有可显示昵称的页面");
            return;
        }
        new NickNameDialog(activity, scene, callback).show();
    }
}
