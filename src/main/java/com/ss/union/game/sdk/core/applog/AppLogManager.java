/*
 * init makes two random ids on first run, stores them in the private preferences file, and loads
 * them into memory. addDidCallback queues callers until that load and runs them afterward. The
 * empty device id marks the not-yet-loaded state that both methods share. onEventV3 only writes
 * the event to the log.
 */
package com.ss.union.game.sdk.core.applog;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.log.Logger;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * The device id, made once and kept on the device, and the SDK's one event sink. Callbacks that
 * wait for the device id run once it is known, or at once when it already is.
 */
public class AppLogManager {

    private static final String TAG = "AppLog";
    private static final String PREFS = "lg_applog";
    private static final AppLogManager INSTANCE = new AppLogManager();

    private final List<AppLogCallback> didCallbacks = new ArrayList<>();
    /**
     * Empty until init loads the stored ids; addDidCallback takes empty to mean not known yet.
     */
    private String did = "";
    private String iid = "";

    public static AppLogManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Ids are made only when no device_id is stored, so later runs keep the same pair. apply
        // writes in the background, but the in-memory preferences already hold the values for the
        // reads below.
        if (!prefs.contains("device_id")) {
            prefs.edit().putString("device_id", UUID.randomUUID().toString().replace("-", ""))
                    .putString("install_id", UUID.randomUUID().toString().replace("-", "")).apply();
        }
        List<AppLogCallback> waiting;
        // The copy and clear happen under the lock and the calls happen outside it. A callback
        // added meanwhile sees the id already set and runs at once, instead of being lost.
        synchronized (this) {
            did = prefs.getString("device_id", "");
            iid = prefs.getString("install_id", "");
            waiting = new ArrayList<>(didCallbacks);
            didCallbacks.clear();
        }
        for (AppLogCallback callback : waiting) {
            callback.onDidReady(did, iid);
        }
    }

    public void addDidCallback(AppLogCallback callback) {
        synchronized (this) {
            if (TextUtils.isEmpty(did)) {
                didCallbacks.add(callback);
                return;
            }
        }
        callback.onDidReady(did, iid);
    }

    public String getDid() {
        return did;
    }

    public void onEventV3(String event, JSONObject params) {
        Logger.log(TAG, event + " " + params);
    }
}
