package com.ss.union.game.sdk.vcenter;

import com.ss.union.game.sdk.vcenter.IAuthorizationListener;
import com.ss.union.game.sdk.vcenter.IFetchCallback;
import com.ss.union.game.sdk.vcenter.IGuestLoginListener;
import com.ss.union.game.sdk.vcenter.ILoginListener;

// The game-center app's service, which VCenterClient binds to.
interface IVCenterService {
    void fetchAccount(IFetchCallback callback);
    void login(String type, ILoginListener listener);
    void loginWithGuest(String type, IGuestLoginListener listener);
    void authorize(String type, IAuthorizationListener listener);
}
