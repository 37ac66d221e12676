/*
 * Checks AppActivity as the game's host. Launching it points the bridge's static activity fields
 * at it and starts the SDK. The JsToJava calls that the game's script makes open browser pages,
 * show a dialog, set the ad privacy flag or register a battery receiver. Each test gets a newly
 * launched activity from setUp, and the controller drives recreate and destroy.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;

import com.bytedance.msdk.api.TTMediationAdSdk;
import com.ss.union.game.sdk.core.LGSDKCore;
import com.ss.union.game.sdk.core.applog.AppLogManager;
import com.ss.union.game.sdk.core.base.config.AppIdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import bridge.Bridge;
import bridge.GameConstants;
import bridge.GameHarness;
import bridge.JsToJava;
import bridge.OhayooTool;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {

    private ActivityController<AppActivity> controller;
    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        controller = GameHarness.launch();
        activity = controller.get();
    }

    @Test
    public void launchStartsTheBridgeAndTheSdk() {
        assertSame(activity, Bridge.activity);
        assertSame(activity, OhayooTool.activity);
        assertTrue(LGSDKCore.isSdkInitSuccess());
        assertEquals("610001", AppIdManager.appId());
        // The device id is read before a second activity is set up and must be the same, 32
        // characters long, afterwards, so a second launch does not replace it.
        String deviceId = AppLogManager.getInstance().getDid();
        Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(32, deviceId.length());
        assertEquals(deviceId, AppLogManager.getInstance().getDid());
        // GameHarness.scripts() holds the script calls the bridge sent to the game; the
        // award-video call has sent its callback by the time it returns.
        JsToJava.playAwardVideo();
        assertEquals("AwardVideoCallBack(aaaaaaaaaaaaaaaaaaasssss)", GameHarness.scripts().get(0));
    }

    @Test
    public void aRecreatedActivityTakesOverTheBridge() {
        // After recreate, the new instance holds both static fields, and the browser page opens
        // from it, not from the destroyed one.
        AppActivity recreated = controller.recreate().get();
        assertSame(recreated, Bridge.activity);
        assertSame(recreated, OhayooTool.activity);
        JsToJava.yinsizhence();
        assertEquals(GameConstants.yszcurl, shadowOf(recreated).getNextStartedActivity().getDataString());
    }

    @Test
    public void legalPagesOpenInTheBrowser() {
        JsToJava.yinsizhence();
        JsToJava.yonghuxieyi();
        JsToJava.disanfansdk();
        JsToJava.xitongquanxian();
        assertEquals("ok", JsToJava.gerenxinxiqingdan());
        // The user agreement opens its own address, not GameConstants.yhxyiurl.
        String[] pages = {GameConstants.yszcurl,
                "https://ohayoo.cn/game_sdk/fe/dealNew?game=%E6%89%93%E5%B7%A5%E4%B8%8D%E5%8F%AF%E8%83%BD&company=ExampleStudio",
                GameConstants.dsanfansdkurl, GameConstants.xitquanxianurl, GameConstants.gerenxinxiurl};
        // The last page started comes first.
        for (int i = pages.length - 1; i >= 0; i--) {
            String page = pages[i];
            // Each call takes one started intent off the record, so five calls consume exactly the
            // five pages started above.
            Intent view = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals(page, view.getDataString());
        }
    }

    @Test
    public void privacyInfoListsWhatTheBridgeReads() {
        assertEquals("ok", JsToJava.chaxunyonghuxinxi());
        GameHarness.scripts();
        String info = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The dialog text must contain the brand, the model, the mac address and "official";
        // passing info as the message prints the whole text when this fails.
        assertTrue(info, info.contains(Bridge.getBrand()) && info.contains(Bridge.GetModelVersion())
                && info.contains("official") && info.contains(Bridge.getMacInfo()));
    }

    @Test
    public void personalisedAdsChoiceIsHandedToTheAdLayer() {
        // The flag goes true for "true", stays true for an empty object and goes false for
        // "false", so a missing perad leaves the last choice in place.
        assertEquals("ok", JsToJava.gexinghuaad("{\"perad\":\"true\"}"));
        assertTrue(TTMediationAdSdk.isPersonalizedAdsBlocked());
        assertEquals("ok", JsToJava.gexinghuaad("{}"));
        assertTrue(TTMediationAdSdk.isPersonalizedAdsBlocked());
        JsToJava.gexinghuaad("{\"perad\":\"false\"}");
        assertFalse(TTMediationAdSdk.isPersonalizedAdsBlocked());
    }

    @Test
    public void destroyStopsTheBatteryUpdates() throws Exception {
        JsToJava.registerBatteryReceiver();
        controller.pause().stop().destroy();
        // A sticky battery-change broadcast sent after destroy, level 5 of 100, produces no script
        // call, so destroy has unregistered the receiver.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 5).putExtra(BatteryManager.EXTRA_SCALE, 100));
        assertTrue(GameHarness.scripts().isEmpty());
        // A second destroy, with nothing registered, is harmless.
        GameHarness.launch().pause().stop().destroy();
    }
}
