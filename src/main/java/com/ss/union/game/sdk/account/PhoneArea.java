package com.ss.union.game.sdk.account;

/**
 * The phone areas the login page offers: the dialling code, the number's length, and the key its
 * event reports.
 */
public enum PhoneArea {
    CN("+86", 11, "cn"),
    TWN("+886", 10, "twn"),
    HK("+852", 8, "hk"),
    MACAO("+853", 8, "macao");

    public final String code;
    /**
     * The digit count the number must reach, spaces not counted. Next is enabled only at exactly
     * this length, for example 11 for CN.
     */
    public final int phoneLength;
    public final String key;

    PhoneArea(String code, int phoneLength, String key) {
        this.code = code;
        this.phoneLength = phoneLength;
        this.key = key;
    }
}
