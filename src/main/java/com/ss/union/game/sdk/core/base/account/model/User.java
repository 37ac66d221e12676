/*
 * Maps the server's user JSON to public fields and back, using the same keys in both directions,
 * so toJson on a parsed user gives back those six fields.
 */
package com.ss.union.game.sdk.core.base.account.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed-in user as the SDK's server describes it, handed to the game.
 */
public class User {

    public boolean mIsLogin;
    public String open_id = "";
    public String token = "";
    public String login_type = "";
    public String mobile = "";
    public String nick_name = "";

    public static User fromJson(JSONObject json) {
        User user = new User();
        // A missing is_login counts as signed in. Missing string keys give empty strings, so no
        // field is null after parsing.
        user.mIsLogin = json.optBoolean("is_login", true);
        user.open_id = json.optString("open_id");
        user.token = json.optString("token");
        user.login_type = json.optString("login_type");
        user.mobile = json.optString("mobile");
        user.nick_name = json.optString("nick_name");
        return user;
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("is_login", mIsLogin).put("open_id", open_id).put("token", token)
                    .put("login_type", login_type).put("mobile", mobile).put("nick_name", nick_name);
        } catch (JSONException e) {
            // On failure, the object is returned with whatever was put before the error.
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        // Gives the same text as toJson, so logs show every field.
        return toJson().toString();
    }
}
