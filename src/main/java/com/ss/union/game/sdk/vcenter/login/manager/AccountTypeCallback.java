/*
 * Turns a fetched account JSON string into a yes/no answer: true only when accountType is present
 * and is neither "none" nor "guest". For example, {"accountType":"guest"} gives false, while any
 * other non-empty value gives true.
 */
package com.ss.union.game.sdk.vcenter.login.manager;

import android.os.RemoteException;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.log.Logger;
import com.ss.union.game.sdk.vcenter.IFetchCallback;
import com.ss.union.game.sdk.vcenter.login.api.LoginApi;

import org.json.JSONException;
import org.json.JSONObject;

class AccountTypeCallback extends IFetchCallback.Stub {

    final LoginApi.BooleanCallback callback;

    AccountTypeCallback(LoginApi.BooleanCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFetchSuccess(String result) throws RemoteException {

        try {
            Logger.log("onFetchSuccess: " + result);

            JSONObject obj = new JSONObject(result);
            String accountType = obj.optString("accountType", "");

            // A missing or empty field, like a parse error caught below, is logged and returns
            // without calling the callback, so the caller gets no answer.
            if (TextUtils.isEmpty(accountType)) {
                Logger.log("invalid accountType: " + result);
                return;
            }

            if (TextUtils.equals(accountType, "none")) {
                // 没有帐号
                callback.onResult(false);
                return;
            }

            if (TextUtils.equals(accountType, "guest")) {
                // 游客帐号
                callback.onResult(false);
                return;
            }

            callback.onResult(true);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
