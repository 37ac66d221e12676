/*
 * Receives guest-login events from the remote side as a Binder stub and forwards them to the
 * wrapped LoginListener. Normal-login and continue-auto-login events are passed on only when that
 * listener is a GuestLoginCallback, and authorization success and failure are tagged with 1. A
 * bind request is run through a throwaway listener, and BindAuthCallback returns its outcome to
 * both the remote side and this stub's listener. A force-exit event ends the app's own processes,
 * the current one last.
 */
package com.ss.union.game.sdk.vcenter.login.ipc;

import android.app.ActivityManager;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.vcenter.IGuestLoginListener;
import com.ss.union.game.sdk.vcenter.IResultCallback;
import com.ss.union.game.sdk.vcenter.account.callback.GuestLoginCallback;
import com.ss.union.game.sdk.vcenter.login.listener.LoginListener;
import com.ss.union.game.sdk.vcenter.model.AccountInfo;

import java.util.List;

public final class GuestStub extends IGuestLoginListener.Stub {
    /**
     * Package-private so BindAuthCallback can forward bind results to it.
     */
    LoginListener listener;

    public GuestStub(LoginListener listener) {
        this.listener = listener;
    }

    @Override
    public void onGuestNormalLogin(IResultCallback callback) throws RemoteException {
        Logger.log("通知sdk，onGuestNormalLogin");

        // Otherwise the event is dropped and the remote callback is not answered here.
        if (listener instanceof GuestLoginCallback) {
            ((GuestLoginCallback) listener).onGuestNormalLogin(callback);
        }
    }


    @Override
    public void onAuthorizationSuccess(String result, IResultCallback callback) throws RemoteException {
        Logger.log("通知sdk，onAuthorizationSuccess: result" + result);
        AccountInfo info = AccountInfo.parse(result);
        listener.handleAuthorization(info, 1, new AuthorizeCallback(callback));
    }

    @Override
    public void onAuthorizationFail(int errorCode, String message, String ext) throws RemoteException {
        Logger.log("通知sdk，onAuthorizationFail: code" + errorCode + ",message: " + message + ",ext:" + ext);
        listener.onFailure(1, errorCode, message, ext);
    }

    @Override
    public void onBindAuthorization(String result, IResultCallback callback) throws RemoteException {
        Logger.log("通知sdk，做授权绑定，绑定结果需要ipc回给摸摸鱼: " + result);
        AccountInfo authorization = AccountInfo.parse(result);
        // ipc单独生成一个监听, 用于回调给ipc
        LoginListener dispatchListener = new NoOpListener();
        // The value 2 goes to handleAuthorization, but BindAuthCallback reports the final result
        // to listener with what 1; anything sent to the NoOpListener itself is discarded.
        dispatchListener.handleAuthorization(authorization, 2, new BindAuthCallback(this, callback));
    }

    @Override
    public void onContinueAutoLogin(IResultCallback callback) throws RemoteException {
        Logger.log("通知sdk，onContinueAutoLogin");
        if (listener instanceof GuestLoginCallback)
            ((GuestLoginCallback) listener).onContinueAutoLogin(callback);
    }

    @Override
    public void onForceExit() throws RemoteException {
        // 账号和摸摸鱼的账号不一致时，游戏被强制退出
        Logger.log("通知sdk,账号和摸摸鱼的账号不一致，用户强制退出游戏");
        // 直接 kill "包名"开头的进程
        killAppProcesses(ContextHolder.getContext());
    }

    /**
     * Kills processes whose name starts with this app's package name, then kills the current
     * process in the finally block, which runs even after the early return. The counter stops the
     * loop when the fifth matching process is reached, before it is killed: with matches A, B, C,
     * D, E in that order, A to D are killed and E and any later matches are left running. Any
     * exception, such as a null process list, is swallowed and still falls through to killing the
     * current process.
     */
    private void killAppProcesses(Context context) {
        try {

            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> list = manager.getRunningAppProcesses();

            int killedCount = 0;
            for (ActivityManager.RunningAppProcessInfo info : list) {
                String processName = info.processName;

                if (!TextUtils.isEmpty(processName) && processName.startsWith(context.getPackageName())) {
                    killedCount++;
                    if (killedCount >= 5) {
                        return;
                    }
                    // The current process is skipped so the loop can finish; it is killed last in
                    // finally.
                    if (info.pid != android.os.Process.myPid())
                        android.os.Process.killProcess(info.pid);
                }
            }
        } catch (Throwable t) {
        } finally {
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    /**
     * Takes the bind flow's direct success and failure calls and discards them; the bind result is
     * relayed through BindAuthCallback instead.
     */
    private static class NoOpListener extends LoginListener {

        @Override
        public void onSuccess(int what, User result) {
        }

        @Override
        public void onFailure(int what, int error, String message, String ext) {
        }
    }
}
