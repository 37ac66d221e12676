package com.ss.union.game.sdk.vcenter.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The account the game-center app holds, from its JSON. parse never throws: JSON it cannot read
 * gives an account with empty fields.
 */
public class AccountInfo {

    /**
     * "none", "guest" or the kind of a real account.
     */
    public String accountType = "";
    public String token = "";
    public String openId = "";

    public static AccountInfo parse(String json) {
        AccountInfo info = new AccountInfo();
        try {
            JSONObject obj = new JSONObject(json);
            // Missing keys read as empty strings instead of throwing.
            info.accountType = obj.optString("accountType");
            info.token = obj.optString("token");
            info.openId = obj.optString("openId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }
}
