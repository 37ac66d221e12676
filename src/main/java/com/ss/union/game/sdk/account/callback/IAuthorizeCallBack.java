package com.ss.union.game.sdk.account.callback;

/**
 * The carrier's answer to "which number is this phone", on the main thread.
 */
public interface IAuthorizeCallBack {
    /**
     * phone is the masked number. CarrierQuery always passes an empty authCode.
     */
    void onSuccess(String phone, String authCode);

    void onFail(String code, String msg);

    /**
     * Comes when the carrier has not answered within the query timeout. Each query gets only one
     * of the three calls.
     */
    void onTimeout();
}
