package com.ss.union.game.sdk.account.request;

import com.ss.union.game.sdk.common.callback.IFailCallback;
import com.ss.union.game.sdk.common.util.MainThreadUtils;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;
import com.ss.union.game.sdk.core.base.constant.LGUris;
import com.ss.union.game.sdk.infra.net.HttpClient;
import com.ss.union.game.sdk.infra.net.http.request.builder.HttpRequestBuilder;

import org.json.JSONObject;

/**
 * One request to the sign-in server, sent with the game's app id and the device id. The server
 * answers {"code":0,"message":"","data":{...}}; the answer goes to the main thread.
 */
final class ServerCall implements Runnable {

    /**
     * The code a request that did not reach the server fails with.
     */
    static final int NETWORK_ERROR = -1;

    final String path;
    final String[] params;
    final IFailCallback callback;

    ServerCall(String path, String[] params, IFailCallback callback) {
        this.path = path;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public void run() {
        ServerReply reply;
        try {
            HttpRequestBuilder request = HttpClient.post(LGUris.getCurrentDomain() + path)
                    .addParam("app_id", AppIdManager.appId())
                    .addParam("device_id", AppLogManager.getInstance().getDid());
            for (int i = 0; i + 1 < params.length; i += 2) {
                request.addParam(params[i], params[i + 1]);
            }
            JSONObject answer = new JSONObject(request.execute().body);
            reply = new ServerReply(path, callback, answer.optInt("code", NETWORK_ERROR), answer.optString("message"), answer.optJSONObject("data"));
        } catch (Exception e) {
            reply = new ServerReply(path, callback, NETWORK_ERROR, "网络异常，请稍后重试", null);
        }
        MainThreadUtils.post(reply);
    }
}
