/*
 * Receives the device id and install id together, once AppLogManager has them.
 */
package com.ss.union.game.sdk.core.applog;

public interface AppLogCallback {
    void onDidReady(String deviceId, String installId);
}
