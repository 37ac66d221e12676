package com.ss.union.game.sdk.vcenter;

import com.ss.union.game.sdk.vcenter.IResultCallback;

interface IGuestLoginListener {
    void onGuestNormalLogin(IResultCallback callback);
    void onAuthorizationSuccess(String result, IResultCallback callback);
    void onAuthorizationFail(int errorCode, String message, String ext);
    void onBindAuthorization(String result, IResultCallback callback);
    void onContinueAutoLogin(IResultCallback callback);
    void onForceExit();
}
