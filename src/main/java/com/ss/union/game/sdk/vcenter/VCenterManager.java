package com.ss.union.game.sdk.vcenter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.vcenter.login.api.LoginApi;
import com.ss.union.game.sdk.vcenter.login.manager.AccountManager;

import org.json.JSONObject;

/**
 * The link to the game-center app: made once, it binds the app's service named in the SDK
 * settings ("game_center"), and is enabled while that service is bound.
 */
public class VCenterManager implements ServiceConnection {

    static final long INTERCEPT_TIMEOUT_MS = 3000;

    private static VCenterManager instance;

    public static synchronized VCenterManager getInstance() {
        // Binds once, on first access. Later calls return the same instance, even if binding
        // failed.
        if (instance == null) {
            instance = new VCenterManager();
            instance.bind();
        }
        return instance;
    }

    private void bind() {
        JSONObject host = ConfigManager.getSettings().optJSONObject("game_center");
        Context context = ContextHolder.getContext();
        // Without the "game_center" entry or a context, nothing is bound and isEnabled stays
        // false.
        if (host == null || context == null) {
            return;
        }
        Intent intent = new Intent().setComponent(new ComponentName(host.optString("package"), host.optString("service")));
        // BIND_AUTO_CREATE starts the service when needed. False means no such app or service, and
        // the link stays off.
        if (!context.bindService(intent, this, Context.BIND_AUTO_CREATE)) {
            Logger.log("VCenter", "no game-center app");
        }
    }

    public boolean isEnabled() {
        return VCenterClient.getInstance().isConnected();
    }

    /**
     * Answers once, on the main thread: true when the game-center app holds a real account, so the
     * game shows the login box instead of signing in with its kept token. Without the app, or when
     * it does not answer in time, the answer is false.
     */
    public void checkInterceptAutoLogin(LoginApi.BooleanCallback callback) {
        InterceptAnswer answer = new InterceptAnswer(callback);
        // Without the app, this answers false at once and posts no timeout.
        if (!isEnabled()) {
            answer.onResult(false);
            return;
        }
        // A 3 s timeout races the real answer, and InterceptAnswer delivers whichever comes first,
        // so the callback hears once.
        new Handler(Looper.getMainLooper()).postDelayed(answer, INTERCEPT_TIMEOUT_MS);
        AccountManager.getInstance().checkAccountType(answer);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        VCenterClient.getInstance().attach(IVCenterService.Stub.asInterface(service));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Clears the client, so calls answer locally until onServiceConnected runs again.
        VCenterClient.getInstance().attach(null);
    }
}
