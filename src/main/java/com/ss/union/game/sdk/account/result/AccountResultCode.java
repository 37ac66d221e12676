/*
 * Account result codes, each pairing a numeric code with the message kept for it, read through
 * getCode and getMessage.
 */
package com.ss.union.game.sdk.account.result;

public enum AccountResultCode {
    UN_LOGIN(-4001, "当前未登录，无须切换帐号");

    private final int code;
    private final String message;

    AccountResultCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
