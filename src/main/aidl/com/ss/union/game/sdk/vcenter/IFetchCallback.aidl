package com.ss.union.game.sdk.vcenter;

// The game-center app's account, as JSON.
interface IFetchCallback {
    void onFetchSuccess(String result);
}
