package com.ss.union.game.sdk.core.base.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ss.union.game.sdk.common.util.ContextHolder;
import com.ss.union.game.sdk.core.base.account.model.AccountCache;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.session.login.LoginCallbacks;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The signed-in user. The session (the user and its token) is kept on the device, so a later start
 * can sign in again with the token; the account cache keeps the last account after the session
 * ends.
 */
public class UserSession {

    private static final String SESSION = "lg_user_session";
    private static final String ACCOUNT_CACHE = "lg_account_cache";

    private static User user;

    private static SharedPreferences prefs(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static User read(SharedPreferences prefs) {
        try {
            String json = prefs.getString("user", null);
            return json == null ? null : User.fromJson(new JSONObject(json));
        } catch (JSONException e) {
            // Kept JSON that no longer parses reads as no user instead of failing.
            return null;
        }
    }

    /**
     * The in-memory user, or the one kept from an earlier start.
     */
    public static synchronized User getUser() {
        // Only a null user reads the prefs, so while nothing is kept, every call reads them again.
        if (user == null) {
            user = read(prefs(ContextHolder.getContext(), SESSION));
        }
        return user;
    }

    public static synchronized void setUser(User newUser) {
        user = newUser;
        // newUser must not be null. Both the session and the account cache are written, and the
        // cache is marked signed in.
        prefs(ContextHolder.getContext(), SESSION).edit().putString("user", newUser.toJson().toString()).apply();
        AccountCache cache = new AccountCache();
        cache.account = newUser;
        cache.isLogin = true;
        saveAccountCache(ContextHolder.getContext(), cache);
    }

    public static synchronized void clear() {
        user = null;
        // Only the session is removed; the account cache keeps the last account.
        prefs(ContextHolder.getContext(), SESSION).edit().clear().apply();
    }

    /**
     * A session with a token is kept.
     */
    public static boolean isLoggedIn() {
        // Depends on the token alone, not on mIsLogin; isUserLoggedIn checks that flag.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * The session's user is signed in, as the server said.
     */
    public static boolean isUserLoggedIn() {
        User current = getUser();
        return current != null && current.mIsLogin;
    }

    public static String getToken() {
        User current = getUser();
        // With no user the token is "", not null.
        return current == null ? "" : current.token;
    }

    public static String getLoginType() {
        User current = getUser();
        return current == null ? "" : current.login_type;
    }

    public static boolean isVisitor() {
        return LoginCallbacks.LoginResultListener.LOGIN_TYPE_GUEST.getType().equals(getLoginType());
    }

    /**
     * The kept account, or null when there is none or the server no longer accepts it.
     */
    public static AccountCache loadAccountCache(Context context) {
        SharedPreferences prefs = prefs(context, ACCOUNT_CACHE);
        User account = read(prefs);
        // A cache marked not signed in reads as none, even when its account still parses.
        if (account == null || !prefs.getBoolean("is_login", false)) {
            return null;
        }
        AccountCache cache = new AccountCache();
        cache.account = account;
        cache.isLogin = true;
        return cache;
    }

    public static void saveAccountCache(Context context, AccountCache cache) {
        // cache.account must not be null.
        prefs(context, ACCOUNT_CACHE).edit().putString("user", cache.account.toJson().toString())
                .putBoolean("is_login", cache.isLogin).apply();
    }
}
