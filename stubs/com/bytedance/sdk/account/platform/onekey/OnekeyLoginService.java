/*
 * Stand-in for the carriers' one-key login SDK, which is not rebuilt here. It answers from the
 * phone's SIM: the carrier comes from the SIM operator, the number from the line number. Without
 * a number, or at a carrier the game has no app id for, it fails. The login token names the
 * number, and the SDK's server stand-in reads it back. Answers come on the main thread.
 */
package com.bytedance.sdk.account.platform.onekey;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import org.json.JSONObject;

public class OnekeyLoginService implements Runnable {

    public interface Callback {
        void onSuccess(String result);

        void onError(String code, String msg);
    }

    private final Context context;
    private final OnekeyLoginConfig config;
    private Callback pending;
    private boolean wantsToken;

    OnekeyLoginService(Context context, OnekeyLoginConfig config) {
        this.context = context;
        this.config = config;
    }

    /**
     * The masked number of this phone, e.g. 138****0000.
     */
    public void getPhoneInfo(Callback callback) {
        answer(callback, false);
    }

    /**
     * The carrier's token for this phone's number.
     */
    public void getAuthToken(Callback callback) {
        answer(callback, true);
    }

    private void answer(Callback callback, boolean token) {
        OnekeyLoginService call = new OnekeyLoginService(context, config);
        call.pending = callback;
        call.wantsToken = token;
        new Handler(Looper.getMainLooper()).post(call);
    }

    static String carrier(String simOperator) {
        switch (simOperator) {
            case "46000": case "46002": case "46004": case "46007": case "46008":
                return "CM";
            case "46001": case "46006": case "46009":
                return "CU";
            case "46003": case "46005": case "46011":
                return "CT";
            default:
                return "";
        }
    }

    @Override
    public void run() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String number;
        String carrier;
        try {
            number = tm.getLine1Number();
            carrier = carrier(tm.getSimOperator());
        } catch (SecurityException e) {
            pending.onError("-3", "无读取本机号码权限");
            return;
        }
        if (TextUtils.isEmpty(number)) {
            pending.onError("-1", "未检测到SIM卡号码");
        } else if (!config.appIds.containsKey(carrier)) {
            pending.onError("-2", "运营商不支持一键登录");
        } else {
            if (number.startsWith("+86")) {
                number = number.substring(3);
            }
            config.monitor.onEvent(wantsToken ? "one_key_token" : "one_key_phone", new JSONObject());
            pending.onSuccess(wantsToken ? carrier + ":" + number
                    : number.substring(0, 3) + "****" + number.substring(number.length() - 4));
        }
    }
}
