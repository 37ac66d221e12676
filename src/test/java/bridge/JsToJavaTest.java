/*
 * Calls each JsToJava entry point as the script would, against a freshly launched AppActivity
 * whose device, network, battery, audio, vibrator, clipboard and package manager are set up
 * through Robolectric shadows. Answers are plain strings such as "ok", "fail", "on" or "off"; jobs
 * that report later are checked through the engine scripts GameHarness decodes. Several entry
 * points share one parse-error string when their JSON lacks a key or holds a value of the wrong
 * type.
 */
package bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.telephony.TelephonyManager;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The bridge's jobs, called as the script calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class JsToJavaTest {

    /**
     * Returned as the answer, not thrown, by PlayrNativeAd and playRewardVideo when their JSON
     * cannot be read.
     */
    private static final String PARSE_ERROR = "JsToJava share parse json string error !!!";

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // Launching through GameHarness clears the bridge's statics, so a battery reading or
        // receiver from an earlier test cannot leak in.
        activity = GameHarness.launch().get();
    }

    @Test
    public void deviceInfoComesFromTheDeviceAndTheManifest() {
        ShadowBuild.setBrand("Xiaomi");
        ShadowBuild.setModel("Mi 10");
        ShadowBuild.setVersionRelease("13");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf((WifiManager) activity.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        PackageInfo other = new PackageInfo();
        other.packageName = "com.other.game";
        shadowOf(activity.getPackageManager()).installPackage(other);

        assertEquals("Xiaomi", JsToJava.getBrand());
        assertEquals("13", JsToJava.getSystemVersion());
        // The model and the release are joined with '&', so "Mi 10" on "13" gives "Mi 10&13".
        assertEquals("Mi 10&13", JsToJava.getModelVersion());
        assertEquals("1.0", JsToJava.getAppVersionName());
        assertEquals("1", JsToJava.getAppVersionCode());
        assertEquals("official", JsToJava.getChannelId());
        assertEquals("aa:bb:cc:dd:ee:ff", JsToJava.getMacInfo());
        // Only an installed package answers "ok"; an unknown or empty name answers "fail".
        assertEquals("ok", JsToJava.isPkgInstalled("com.other.game"));
        assertEquals("fail", JsToJava.isPkgInstalled("com.missing"));
        assertEquals("fail", JsToJava.isPkgInstalled(""));
    }

    @Test
    public void networkStateNamesWifiFirstThenTheMobileGeneration() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The active network is mobile and Wi-Fi is disconnected, so the answer comes from the
        // telephony network type.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(mobile);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        int[] types = {TelephonyManager.NETWORK_TYPE_LTE, TelephonyManager.NETWORK_TYPE_HSPAP,
                TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_NR};
        // LTE maps to "4g", HSPAP to "3g", EDGE to "2g", and NR, which has no word here, to
        // "unknown".
        String[] names = {"4g", "3g", "2g", "unknown"};
        for (int i = 0; i < types.length; i++) {
            shadowOf(tm).setNetworkType(types[i]);
            assertEquals(names[i], JsToJava.getNetworkState());
        }
        assertEquals("on", JsToJava.isNetworkConnected());

        // A Wi-Fi that is only connecting already wins over the active mobile network.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTING, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertEquals("wifi", JsToJava.getNetworkState());

        // With no active network the state is "none" and the connection check "off".
        shadowOf(cm).setActiveNetworkInfo(null);
        assertEquals("none", JsToJava.getNetworkState());
        assertEquals("off", JsToJava.isNetworkConnected());
    }

    @Test
    public void batteryIsReadOnceThenKeptUpToDateByTheReceiver() {
        BatteryManager bm = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        sendBattery(80, BatteryManager.BATTERY_STATUS_CHARGING);
        assertEquals("80", JsToJava.getBattery());
        assertEquals("charging", JsToJava.getBatteryState());
        // The answer stays "80" after the property drops to 79, so the first reading is kept until
        // the receiver updates it.
        shadowOf(bm).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 79);
        assertEquals("80", JsToJava.getBattery());

        // Registering hands the receiver the current (sticky) reading at once.
        assertEquals("ok", JsToJava.registerBatteryReceiver());
        // Each battery broadcast reaches the script as a level call and then a state call.
        sendBattery(87, BatteryManager.BATTERY_STATUS_DISCHARGING);
        assertEquals(Arrays.asList("UpdateBattlePower(80)", "UpdateBattlePowerState(charging)",
                "UpdateBattlePower(87)", "UpdateBattlePowerState(discharging)"), GameHarness.scripts());
        assertEquals("87", JsToJava.getBattery());
        assertEquals("discharging", JsToJava.getBatteryState());

        // The same receiver also hears connectivity changes and reports the current network state
        // as UpdateNetworkType.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        assertEquals("UpdateNetworkType(" + JsToJava.getNetworkState() + ")", GameHarness.scripts().get(4));

        // After unregistering, a new broadcast adds no scripts, so the count stays at the five
        // seen before.
        assertEquals("ok", JsToJava.unregisterBatteryReceiver());
        sendBattery(50, BatteryManager.BATTERY_STATUS_FULL);
        assertEquals(5, GameHarness.scripts().size());
    }

    @Test
    public void batteryStatesAreSentInTheBridgesWords() {
        JsToJava.registerBatteryReceiver();
        // FULL and NOT_CHARGING are sent with a trailing space in their words, and a broadcast
        // without a status extra, the -1 case, gives "none".
        int[] states = {BatteryManager.BATTERY_STATUS_FULL, BatteryManager.BATTERY_STATUS_NOT_CHARGING,
                BatteryManager.BATTERY_STATUS_UNKNOWN, -1};
        for (int state : states) {
            sendBattery(50, state);
        }
        assertEquals(Arrays.asList("UpdateBattlePower(50)", "UpdateBattlePowerState(full )",
                "UpdateBattlePower(50)", "UpdateBattlePowerState(notCharging )",
                "UpdateBattlePower(50)", "UpdateBattlePowerState(unknown)",
                "UpdateBattlePower(50)", "UpdateBattlePowerState(none)"), GameHarness.scripts());
    }

    /**
     * A status of -1 leaves EXTRA_STATUS out of the intent. Calling scripts() runs the looper so
     * the receiver handles each broadcast before the next is sent.
     */
    private void sendBattery(int level, int status) {
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100);
        if (status != -1) {
            battery.putExtra(BatteryManager.EXTRA_STATUS, status);
        }
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        GameHarness.scripts();
    }

    @Test
    public void callStateFollowsThePhone() {
        TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_RINGING);
        assertEquals("ringing", JsToJava.getCallState());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        assertEquals("offhook", JsToJava.getCallState());
        shadowOf(tm).setCallState(TelephonyManager.CALL_STATE_IDLE);
        assertEquals("idle", JsToJava.getCallState());
    }

    @Test
    public void volumeIsAPercentageOfTheMusicStream() {
        AudioManager am = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
        // With a maximum of 15, "50" sets 15 * 50 / 100 = 7.5, kept as 7; reading back gives 7 *
        // 100 / 15 = 46.7, shown as "46", so both ways drop the fraction.
        shadowOf(am).setStreamMaxVolume(15);
        assertEquals("ok", JsToJava.setAudioVolume("50"));
        assertEquals(7, am.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals("46", JsToJava.getAudioVolume());
        // A percentage over 100 is held at the maximum, so the read-back is "100" and the stream
        // is at 15.
        JsToJava.setAudioVolume("150");
        assertEquals("100", JsToJava.getAudioVolume());
        // A non-number still answers "ok"; the stream stays at 15 from the previous call.
        assertEquals("ok", JsToJava.setAudioVolume("loud"));
        assertEquals(15, am.getStreamVolume(AudioManager.STREAM_MUSIC));
    }

    @Test
    public void shakeVibratesOnlyWhereThereIsAVibrator() {
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // A shake is a 100 ms vibration.
        assertEquals("ok", JsToJava.ShakePhone());
        assertEquals(100, shadowOf(vibrator).getMilliseconds());
        shadowOf(vibrator).setHasVibrator(false);
        // Cancelling first makes sure isVibrating reflects only the call made without a vibrator.
        vibrator.cancel();
        JsToJava.ShakePhone();
        assertFalse(shadowOf(vibrator).isVibrating());
    }

    @Test
    public void copiedTextCanBeReadBack() {
        // An empty clipboard reads as an empty string, not null.
        assertEquals("", JsToJava.getClipData());
        assertEquals("ok", JsToJava.copyStr("invite code 42"));
        // The looper runs before reading back, so work copyStr posts to the main thread has
        // finished.
        GameHarness.scripts();
        assertEquals("invite code 42", JsToJava.getClipData());
    }

    @Test
    public void startAppAndDialOpenTheirActivities() {
        ComponentName main = new ComponentName("com.other.game", "com.other.game.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);

        // starApp answers "on" even for a package with no launcher activity; it just starts
        // nothing.
        assertEquals("on", JsToJava.starApp("com.missing"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("on", JsToJava.starApp("com.other.game"));
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());

        // The number is dialled directly with ACTION_CALL and a "tel:" URI, not shown in a
        // dialler.
        assertEquals("ok", JsToJava.callTelephone("10086"));
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagesAreSavedToTheGalleryAndShared() throws Exception {
        File image = new File(activity.getFilesDir(), "shot.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        File camera = new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera");
        camera.mkdirs();

        // The image is written into DCIM/Camera under picName and announced with a media-scan
        // broadcast; without picName the method returns its own parse-error string.
        assertEquals("ok", JsToJava.captureImageToGallery("{\"imagePath\":\"" + image + "\",\"picName\":\"b.jpg\"}"));
        assertTrue(new File(camera, "b.jpg").length() > 0);
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals("JsToJava captureImageToGallery parse json string error !!!",
                JsToJava.captureImageToGallery("{\"imagePath\":\"" + image + "\"}"));

        assertEquals("ok", JsToJava.sharePic(image.getPath()));
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
    }

    @Test
    public void logWritesTheScriptsTextAndNeverFails() {
        assertEquals("ok", JsToJava.Vlog("{\"data\":\"level 3 cleared\"}"));
        // Vlog answers "ok" even for text that is not JSON; readable text lands in the log under
        // the "java_Bridge" tag.
        assertEquals("ok", JsToJava.Vlog("not json"));
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("java_Bridge")) {
            logged |= item.msg.endsWith("level 3 cleared");
        }
        assertTrue(logged);
    }

    @Test
    public void nativeAdKeepsOnlyAWholeBottomHeight() {
        assertEquals("ok", JsToJava.PlayrNativeAd("{\"bottomHeight\":\"120\",\"adid\":\"N1\",\"mute\":\"0\"}"));
        // bottomHeight must be a whole number: "50.5" gives the parse error and leaves adid and
        // adiHeight as the first call set them.
        assertEquals(PARSE_ERROR, JsToJava.PlayrNativeAd("{\"bottomHeight\":\"50.5\",\"adid\":\"N2\",\"mute\":\"0\"}"));
        assertEquals("N1", JsToJava.adid);
        assertEquals(120, JsToJava.adiHeight);
    }

    @Test
    public void anOrientationChangeStartsNoDownload() {
        assertEquals("ok", JsToJava.OrientationChanges("{\"orientation\":\"landscape\"}"));
        // An orientation change writes nothing under the "AdHubsDemo" tag.
        assertTrue(ShadowLog.getLogsForTag("AdHubsDemo").isEmpty());
    }

    @Test
    public void rewardVideoNeedsAllThreeKeys() {
        // A missing customdata or a preload that is not a boolean is refused before any load
        // starts, so five seconds later no script ran and no dialog exists.
        assertEquals(PARSE_ERROR, JsToJava.playRewardVideo("{\"adid\":\"A\",\"preload\":false}"));
        assertEquals(PARSE_ERROR, JsToJava.playRewardVideo("{\"adid\":\"A\",\"preload\":\"later\",\"customdata\":\"C\"}"));
        GameHarness.idle(java.time.Duration.ofSeconds(5));
        assertTrue(GameHarness.scripts().isEmpty());
        assertNull(org.robolectric.shadows.ShadowDialog.getLatestDialog());
    }
}
