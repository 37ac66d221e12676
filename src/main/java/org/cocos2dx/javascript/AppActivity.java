package org.cocos2dx.javascript;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import org.cocos2dx.lib.Cocos2dxActivity;

import bridge.Bridge;
import bridge.OhayooTool;

import com.ss.union.game.sdk.ad.ad_mediation.callback.MediationAdManager;
import com.ss.union.game.sdk.core.LGSDKCore;

/**
 * The game's main activity: it starts the bridge and the SDK, hands its lifecycle on, and
 * answers the script's legal-page, privacy and ad-setting calls.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bridge starts before the SDK and keeps this first activity for its later calls.
        Bridge.init(this);
        OhayooTool.init(this);
        LGSDKCore.init(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Bridge.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Bridge.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Bridge.onPause(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bridge.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        // The bridge shuts down before the engine's own teardown, the reverse of the order in
        // onCreate.
        Bridge.onDestroy();
        super.onDestroy();
    }

    /**
     * Opens a legal page in the browser. The address is already encoded.
     */
    public void openOhayooUrl(String url) {
        // With no app to view the address, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Shows the user the device information the game reads.
     */
    public void queryDevicePrivacyInfo() {
        // runOnUiThread builds the dialog on the UI thread, whatever thread calls this.
        runOnUiThread(new DevicePrivacyDialog(this));
    }

    /**
     * True turns personalised ads off.
     */
    public void PersonalizedAds(boolean isChecked) {
        MediationAdManager.getInstance().setPersonalizedAdsBlocked(isChecked);
    }
}
