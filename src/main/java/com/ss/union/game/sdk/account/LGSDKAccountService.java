/*
 * Account operations a game calls. Three of them (login, bind, switch) take an Activity and report
 * only through the global login callback; the rest take their own callback or return at once.
 */
package com.ss.union.game.sdk.account;

import android.app.Activity;

import com.ss.union.game.sdk.account.callback.ICloseAccountCallback;
import com.ss.union.game.sdk.account.callback.ILoginBoxPopCallBack;
import com.ss.union.game.sdk.account.callback.INickNameUpdate;
import com.ss.union.game.sdk.account.callback.IQueryAccountInfoCallback;
import com.ss.union.game.sdk.account.callback.IUnbindAccountCallback;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;

/**
 * The SDK's account service for a game. Login, bind and switch end in the global login callback,
 * with method 1, 2 or 3.
 */
public interface LGSDKAccountService {

    /**
     * The outcomes of loginNormal, visitorBindAccount and switchAccount arrive here, not through a
     * per-call callback.
     */
    void setGlobalLoginCallback(LGGlobalLoginCallback callback);

    void registerLoginBoxPopCallBack(ILoginBoxPopCallBack callback);

    void loginNormal(Activity activity);

    void visitorBindAccount(Activity activity);

    void switchAccount(Activity activity);

    void queryAccountInfo(IQueryAccountInfoCallback callback);

    void updateNickName(INickNameUpdate callback);

    void closeAccount(ICloseAccountCallback callback);

    void unBind(IUnbindAccountCallback callback);

    boolean isVisitor();
}
