package com.ss.union.game.sdk.account.result;

/**
 * The carrier's answer to a one-key login: its token for this phone's number, or why not.
 */
public class LGCarrierQueryResult {

    public boolean success;
    public String token = "";
    public String errorCode = "";
    public String errorMsg = "";
}
