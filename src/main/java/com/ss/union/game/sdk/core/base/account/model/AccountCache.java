package com.ss.union.game.sdk.core.base.account.model;

/**
 * The last account that signed in on this device, kept across sessions. isLogin turns false when
 * the server no longer accepts its token.
 */
public class AccountCache {

    public User account;
    /**
     * account still holds the user after isLogin turns false.
     */
    public boolean isLogin;
}
