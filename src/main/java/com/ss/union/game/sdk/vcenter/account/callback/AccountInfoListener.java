/*
 * Callback that receives an AccountInfo object when one is delivered.
 */
package com.ss.union.game.sdk.vcenter.account.callback;

import com.ss.union.game.sdk.vcenter.model.AccountInfo;

public interface AccountInfoListener {
    void onAccountInfo(AccountInfo info);
}
