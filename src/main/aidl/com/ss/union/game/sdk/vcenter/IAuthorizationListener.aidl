package com.ss.union.game.sdk.vcenter;

import com.ss.union.game.sdk.vcenter.IResultCallback;

interface IAuthorizationListener {
    void onAuthorizationSuccess(String result, IResultCallback callback);
    void onAuthorizationFail(int errorCode, String message, String ext);
}
