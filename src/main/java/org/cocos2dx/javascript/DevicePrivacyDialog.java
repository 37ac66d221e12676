/*
 * Shows, on the UI thread, an alert that lists device and app details, one per line, each read
 * from its own Bridge getter at the moment the dialog is built; AppActivity posts it through
 * runOnUiThread.
 */
package org.cocos2dx.javascript;

import android.app.Activity;
import android.app.AlertDialog;

import bridge.Bridge;

/**
 * Lists, on the UI thread, what the bridge reads about the device, each value from its own getter.
 */
final class DevicePrivacyDialog implements Runnable {

    final Activity activity;

    DevicePrivacyDialog(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The version code follows the version name in parentheses.
        String info = "品牌：" + Bridge.getBrand()
                + "\n型号：" + Bridge.GetModelVersion()
                + "\n系统版本：" + Bridge.getSystemVersion()
                + "\n应用版本：" + Bridge.getAppVersionName() + " (" + Bridge.getAppVersionCode() + ")"
                + "\n渠道：" + Bridge.getChannel()
                + "\n网络：" + Bridge.getNetworkState()
                + "\nMAC：" + Bridge.getMacInfo()
                + "\nIP：" + Bridge.getHostIpAddress();
        // A null listener on OK still closes the dialog, since AlertDialog buttons dismiss it by
        // default.
        new AlertDialog.Builder(activity)
                .setTitle("个人信息")
                .setMessage(info)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
