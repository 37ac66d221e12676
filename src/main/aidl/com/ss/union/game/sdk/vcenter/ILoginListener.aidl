package com.ss.union.game.sdk.vcenter;

import com.ss.union.game.sdk.vcenter.IResultCallback;

interface ILoginListener {
    void onLoginRequest(String result, IResultCallback callback);
    void onBindRequest(String result, IResultCallback callback);
    void onAuthorizationFail(int errorCode, String message, String ext);
}
