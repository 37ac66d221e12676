/*
 * Stand-in for the account SDK, which is not rebuilt here: its monitor, which the game does not
 * supply.
 */
package com.bytedance.sdk.account;

public interface IMonitor {
}
