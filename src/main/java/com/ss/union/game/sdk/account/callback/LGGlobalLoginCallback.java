package com.ss.union.game.sdk.account.callback;

import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.base.account.model.User;

/**
 * The game's one listener for login (method 1), bind (2) and switch (3).
 */
public interface LGGlobalLoginCallback {
    /**
     * method is 1 for login, 2 for bind and 3 for switch, the same number the pages carry as api
     * type.
     */
    void onSuccess(User user, int method);

    void onFail(LGSDKResult result, int method);
}
