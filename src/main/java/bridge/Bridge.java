/*
 * Static helpers that let the Cocos2d-x game reach Android services: device and app details,
 * battery, network and call state, clipboard, volume, vibration, saving and sharing images, and
 * launching other apps or calls. `init` stores the current `AppActivity` and its audio manager in
 * static fields, and nearly every other method reads that activity, so `init` must run first.
 * Battery level and battery state are read once and then served from static caches.
 * `registerBatteryReceiver` and `unregisterBatteryReceiver` pair up through the `batteryLevelRcvr`
 * field, and `onDestroy` calls the latter.
 */
package bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every member is static and shared by all callers.
 */
public class Bridge {
    /**
     * Set only by `init`. It is null before that, so any method that uses it throws
     * `NullPointerException` if called first.
     */
    public static AppActivity activity;
    /**
     * A compile-time constant set to true, so every logging branch guarded by it runs.
     */
    private static final boolean enable = true;
    private static final String TAG = "java_Bridge";
    /**
     * Bound to the activity in `init`; `getAudioVolume` and `setAudioVolume` dereference it.
     */
    private static AudioManager mAudioManager;
    /**
     * Starts at -1. `getCallState` maps every value other than the three `TelephonyManager` call
     * states, including this -1, to "none".
     */
    static int callState = -1;
    private static String PLIST_SAVE_PATH = "";
    private static final String SP_KEY_DEVICE_ID = "device_id";
    private static final String SP_NAME = "device_info";
    private static final String TEMP_DIR = "system_config";
    private static final String TEMP_FILE_NAME = "system_file";
    private static final String TEMP_FILE_NAME_MIME_TYPE = "application/octet-stream";

    // Each log call first prints the caller location, then the message.
    public static void LogV(String msg) {
        if (enable) {
            Log.v(TAG, showCaller());
            Log.v(TAG, msg);
        }
    }

    public static void LogD(String msg) {
        if (enable) {
            Log.d(TAG, showCaller());
            Log.d(TAG, msg);
        }
    }

    public static void LogI(String msg) {
        if (enable) {
            Log.i(TAG, showCaller());
            Log.i(TAG, msg);
        }
    }

    public static void LogW(String msg) {
        if (enable) {
            Log.w(TAG, showCaller());
            Log.w(TAG, msg);
        }
    }

    public static void LogE(String msg) {
        if (enable) {
            Log.e(TAG, showCaller());
            Log.e(TAG, msg);
        }
    }

    /**
     * Frame 0 is this method and frame 1 is the `LogX` helper that called it, so frame 2 is the
     * code that called `LogX`. If code calls this method directly instead of through a helper,
     * frame 2 is that code's own caller.
     */
    public static String showCaller() {
        StackTraceElement[] stackTraceElements = (new Exception()).getStackTrace();
        StringBuilder ret = new StringBuilder();
        // When the frame has no file name, the output reads "(UnKnow Source)" with no line number;
        // otherwise it reads "(File.java:42)".
        ret.append("at ")
                .append(stackTraceElements[2].getClassName())
                .append(".")
                .append((stackTraceElements[2].getMethodName()))
                .append(null == (stackTraceElements[2].getFileName()) ? "(UnKnow Source)" : "(" + stackTraceElements[2].getFileName() + ":" + stackTraceElements[2].getLineNumber() + ")");
        return ret.toString();
    }

    /**
     * Decodes the image at `url`, writes it as a JPEG at quality 90 into DCIM/Camera under
     * `filename` exactly as given, then adds it to MediaStore and asks the media scanner to index
     * the written file.
     */
    public static void captureImageToGallery(final String url, final String filename) {
        // `decodeFile` returns null for a missing or unreadable file. `compress` then throws, and
        // the catch below returns early.
        Bitmap bmp = BitmapFactory.decodeFile(url);
        // The directory is not created here. If DCIM/Camera does not exist, `FileOutputStream`
        // throws and the method returns through the catch.
        String savePath = Environment.getExternalStorageDirectory() + "" + File.separator + Environment.DIRECTORY_DCIM + File.separator + "Camera" + File.separator;
        File file = null;
        FileOutputStream os = null;
        String savedFileName = null;
        try {
            file = new File(savePath, filename);
            savedFileName = file.toString();
            os = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, os);
        } catch (Exception e) {
            // An image that cannot be decoded or written is neither inserted nor announced.
            LogE("保存到相册 失败 " + e);
            return;
        } finally {
            if (os != null) {
                try {
                    os.flush();
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        try {
            // The file path is passed as the title; `insertImage` adds a separate MediaStore entry
            // besides the file already written.
            MediaStore.Images.Media.insertImage(activity.getApplicationContext().getContentResolver(),
                    file.getAbsolutePath(), savedFileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // Scans the written file itself so the gallery lists it.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        activity.getApplicationContext().sendBroadcast(intent);
        LogD("保存到相册 成功 >>>>>>>>>>>>>>>>>>>>>>>");
    }

    public static void copyStr(String s) {
        //调用该方法 里面会在主线程执行 s 的复制 方法
        try {
            if (enable) {
                LogD("copyToClipboard " + s);
            }
            // Only building and posting the task is covered by this try. An exception thrown
            // inside its `run` happens later on the UI thread and is not caught here.
            ClipboardCopier clip = new ClipboardCopier(activity, s);
            activity.runOnUiThread(clip);
        } catch (Exception e) {
            if (enable) {
                LogD("copyToClipboard error");
            }
            e.printStackTrace();
        }
    }

    public static String errorJson(String errorMsg) {
        // For example, `errorJson("timeout")` gives {"errorMsg":"timeout"}. With null,
        // `JSONObject.put` removes the key, so the result is {}.
        JSONObject jobj = new JSONObject();
        try {
            jobj.put("errorMsg", errorMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jobj.toString();
    }

    public static String GetModelVersion() {
        // Joins the device model and OS release with "&", e.g. model X on release 11 gives "X&11".
        return Build.MODEL + "&" + Build.VERSION.RELEASE;
    }

    /**
     * Reads the `TD_CHANNEL_ID` meta-data string from this app's manifest. It returns "" when the
     * key is missing or empty, or when `getString` finds a non-string value, such as a purely
     * numeric one stored as an integer.
     */
    public static String getChannel() {
        String cha = "";
        try {
            ApplicationInfo appInfo = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null) {
                if (appInfo.metaData != null) {
                    String ret = appInfo.metaData.getString("TD_CHANNEL_ID");
                    if (ret != null && !ret.isEmpty())
                        cha = ret;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (enable) {
            Log.e(TAG, "当前渠道为：" + cha);
        }
        return cha;
    }

    /**
     * Returns the constant "ok" and changes nothing.
     */
    public static String OrientationChanges() {
        return "ok";
    }

    /**
     * The lifecycle hooks `onResume`, `onPause`, `onStart` and `onNewIntent` are empty; only
     * `onDestroy` does work.
     */
    public static void onResume(final Activity activity) {
    }

    public static void onPause(final Activity activity) {
    }

    public static void onStart() {
    }

    /* activity 销毁*/
    public static void onDestroy() {
        // Drops the receiver registered on the activity and clears the field, so a later
        // `registerBatteryReceiver` can register again.
        unregisterBatteryReceiver();
    }

    public static void onNewIntent(Intent intent) {
    }

    /**
     * Holds the engine's writable directory once `downApkTask` has run; it stays "" until then.
     */
    private static String SAVE_PATH = "";

    /**
     * Only logs the url and records the writable path.
     */
    public static void downApkTask(String url) {
        Log.i("AdHubsDemo", "java_Bridge downApkTask " + url);
        SAVE_PATH = Cocos2dxHelper.getWritablePath();
    }

    //截屏
    public static Bitmap takeScreenShot(final Activity activity) {
        // Uses the decor view's drawing cache as the full-window bitmap; the cache stays enabled
        // after this returns.
        View dView = activity.getWindow().getDecorView();
        dView.setDrawingCacheEnabled(true);
        dView.buildDrawingCache();
        Bitmap bmp = dView.getDrawingCache();
        Rect frame = new Rect();
        dView.getWindowVisibleDisplayFrame(frame);
        // The visible frame starts below the status bar, so its top is the status bar height, and
        // 0 when no status bar is shown. For example, a 1080x2340 display with a top of 66 gives a
        // 1080x2274 bitmap cut from y=66.
        int statusBarHeight = frame.top;

        Point point = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(point);
        int width = point.x;
        int height = point.y;

        return Bitmap.createBitmap(bmp, 0, statusBarHeight, width, height
                - statusBarHeight);
    }

    //系统分享
    public static void systeamshare(String shareurl) {
        Bitmap bmp = BitmapFactory.decodeFile(shareurl);
        // Used as the MediaStore title, and each call adds another gallery entry under it.
        String title = "开心鱼池";
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("image/*");
        // Inserting into MediaStore gives a content URI that other apps can read, which is what
        // EXTRA_STREAM needs. It is null when the image cannot be decoded or stored; nothing is
        // shared then.
        String inserted = MediaStore.Images.Media.insertImage(activity.getContentResolver(), bmp, title, null);
        if (inserted == null) {
            LogE("systeamshare failed " + shareurl);
            return;
        }
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(inserted));
        // Starts the chooser as a new task.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(Intent.createChooser(shareIntent, "开心鱼池"));
    }

    /**
     * Creates `filePath` if needed, then writes `buf` to `fileName` inside it, replacing any
     * existing file. Failures are only printed. The returned `File` may name a partial or missing
     * file, and it is null if the failure came before `file` was assigned, for example when
     * `filePath` is null and `new File` throws.
     */
    public static File getFile(byte[] buf, String filePath, String
            fileName) {
        //建造一个文件
        File file = null;
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;

        try {
            File dir = new File(filePath);
            if (!dir.exists()) {// 判断文件目录是否存在
                dir.mkdirs();//创建目录
            }
            file = new File(dir, fileName);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(buf);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes it and also closes `fos`, so the second close
            // below has no further effect.
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return file;
    }

    //获取到版本信息
    public static String getAppVersionName() {
        // Stays "" when the lookup fails; `versionName` itself can also be null when the package
        // declares none.
        String versionName = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static String getAppVersionCode() {
        // Returned as a decimal string, e.g. 12 becomes "12", and "0" when the lookup fails.
        int appVersionCode = 0;
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            appVersionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return appVersionCode + "";
    }

    public static int getAudioVolume() {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Reports the music stream as a truncated percentage, e.g. 7 of 15 gives 0.466 and then
        // 46.
        float v = (float) mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC) / maxVolume;
        return (int) (v * 100);
    }


    public static void setAudioVolume(int vol) {
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // Maps a percentage to a stream index with truncation, e.g. 50 on a max of 15 gives 7.5,
        // which becomes 7. Only the upper end is clamped. `FLAG_SHOW_UI` shows the system volume
        // panel.
        int volumeToSet = (int) (maxVolume * (vol / 100f));
        if (volumeToSet > maxVolume) volumeToSet = maxVolume;
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeToSet, AudioManager.FLAG_SHOW_UI);
    }

    public static void init(AppActivity act) {
        // Each new activity replaces the last, with its own audio manager and call-state listener,
        // so later calls never reach a destroyed one.
        if (activity != act) {
            activity = act;
            // Taken from the new activity so volume calls act through the current context.
            mAudioManager = (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
            try {
                ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).listen(new CallStateListener(), PhoneStateListener.LISTEN_CALL_STATE);
            } catch (SecurityException e) {
                // Without READ_PHONE_STATE the call state stays unknown ("none").
                LogD("call state " + e);
            }
        }
    }

    /**
     * Non-null exactly while a receiver registered by this class is active; both register and
     * unregister test it.
     */
    private static BroadcastReceiver batteryLevelRcvr;
    private static IntentFilter batteryLevelFilter;

    /**
     * A second call returns early, so one receiver at most is registered through this field. It
     * gets both battery and connectivity broadcasts, and since battery broadcasts are sticky, the
     * current battery intent arrives soon after registering.
     */
    public static void registerBatteryReceiver() {
        if (batteryLevelRcvr != null) {
            return;
        }
        batteryLevelRcvr = new BatteryReceiver();
        batteryLevelFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        batteryLevelFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        activity.registerReceiver(batteryLevelRcvr, batteryLevelFilter);
    }

    public static void unregisterBatteryReceiver() {
        if (batteryLevelRcvr != null) {
            activity.unregisterReceiver(batteryLevelRcvr);
            batteryLevelRcvr = null;
        }
    }

    //振动权限
    @SuppressLint("MissingPermission")
    public static void ShakePhone() {
        //调用系统振动
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator.hasVibrator()) {
            vibrator.vibrate(100);
        } else {
            LogD("none  vibrator");
        }
    }


    /**
     * -1 means not yet read. `getBattery` fills it on first use, and other code in the package can
     * overwrite it because it is package-visible.
     */
    static int batteryLevel = -1;

    /**
     * After the first successful read, the cached percentage is returned without asking the system
     * again. Below API 21, or on any exception, the value is fixed at 50.
     */
    public static String getBattery() {
        if (batteryLevel == -1) {
            try {
                BatteryManager batteryManager = (BatteryManager) activity.getSystemService(Context.BATTERY_SERVICE);
                //minSDK >= 21
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                    batteryLevel = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
                } else {
                    batteryLevel = 50;
                }
            } catch (Exception e) {
                batteryLevel = 50;
            }
        }

        return batteryLevel + "";
    }

    /**
     * 返回剪切板的内容
     *
     * @return 剪切板内容
     */
    public static String getClipData() {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first clip item is read, and only as text. An empty clipboard or a non-text
        // item yields "". Styled text loses its spans through `toString`.
        if (clip != null && clip.getItemCount() > 0 && clip.getItemAt(0) != null && clip.getItemAt(0).getText() != null) {
            String data = clip.getItemAt(0).getText().toString();
            if (data != null && data.length() > 0) {
                return data;
            }
        }
        return "";
    }

    /**
     * Null until `getBatteryState` first runs; the first result is then kept.
     */
    static String batteryState;

    /**
     * Registering a null receiver only returns the sticky battery intent and registers nothing.
     * The result is cached, so later changes in charging state are not reflected. Note that "full
     * " and "notCharging " carry a trailing space, so callers must compare exactly.
     */
    public static String getBatteryState() {
        if (batteryState != null) return batteryState;
        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        Intent batteryStatus = activity.registerReceiver(null, ifilter);
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        switch (status) {
            case BatteryManager.BATTERY_STATUS_CHARGING:
                batteryState = "charging";
                break;
            case BatteryManager.BATTERY_STATUS_FULL:
                batteryState = "full ";
                break;
            case BatteryManager.BATTERY_STATUS_DISCHARGING:
                batteryState = "discharging";
                break;
            case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                batteryState = "notCharging ";
                break;
            case BatteryManager.BATTERY_STATUS_UNKNOWN:
                batteryState = "unknown";
                break;
            default:
                batteryState = "none";
                break;
        }
        return batteryState;
    }

    public static boolean isNetworkConnected() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // True only when a default network exists and is both available and connected.
        return (networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected());
    }

    /**
     * Null or empty names, and packages the package manager cannot find, give false.
     */
    public static boolean isPkgInstalled(String pkgName) {
        if (pkgName == null || "".equals(pkgName)) {
            return false;
        }
        ApplicationInfo info;
        try {
            info = activity.getPackageManager().getApplicationInfo(pkgName, 0);
            return info != null;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static boolean isFirstStart(Context context) {
        SharedPreferences pref = context.getSharedPreferences("NB_FIRST_START", Context.MODE_PRIVATE);
        // Defaults to true when the flag was never written, so the first call on fresh app data
        // returns true.
        boolean isFirstStart = pref.getBoolean("FIRST_START", true);
        if (isFirstStart) {
            // `commit` writes synchronously before true is returned, so a second call, even in the
            // same session, returns false.
            pref.edit().putBoolean("FIRST_START", false).commit();
            return true;
        }
        return false;
    }

    /**
     * Compares today's local date, formatted yyyy-MM-dd, with the day last recorded. The first
     * call on a new day stores that day and returns true; further calls that day return false. Any
     * exception returns true without storing.
     */
    public static boolean isTodayFirstStartApp(Context context) {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String currentTime = format.format(new Date());
            SharedPreferences pref = context.getSharedPreferences("NB_TODAY_FIRST_START_APP", Context.MODE_PRIVATE);
            String startTime = pref.getString("startAppTime", "2020-01-08");
            if (TextUtils.isEmpty(currentTime) || TextUtils.isEmpty(startTime) || startTime.equals(currentTime)) {
                return false;
            }
            pref.edit().putString("startAppTime", currentTime).commit();
            return true;
        } catch (Exception e) {
            return true;
        }
    }


    /**
     * Returns the first non-loopback address in enumeration order, which may be IPv6 or
     * link-local. It returns "0" when none is found or the lookup throws `SocketException`.
     */
    public static String getHostIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress()) {
                        return inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            // fall through to the default value
        }
        return "0";
    }

    public static String getSystemVersion() {
        return android.os.Build.VERSION.RELEASE;
    }

    public static String getBrand() {
        return android.os.Build.BRAND;
    }

    public static void doStartApplicationWithPackageName(String packagename) {
        // The returned intent is null when the package is missing or has no launcher entry;
        // nothing starts then.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packagename);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /**
     * Tries, in order, the wlan0 sysfs address file, then eth0, then `WifiManager`. It falls back
     * to an all-zero address, so the result is never null or empty. Each file is read with a
     * single read of at most 8192 bytes.
     */
    public static String getMacInfo() {
        String strMac = null;
        try {
            if (new File("sys/class/net/wlan0/address").exists()) {
                FileInputStream fis_name = new FileInputStream("sys/class/net/wlan0/address");
                byte[] buffer_name = new byte[8192];
                int byteCount_name = fis_name.read(buffer_name);
                fis_name.close();
                if (byteCount_name > 0) {
                    strMac = new String(buffer_name, 0, byteCount_name, "utf-8");
                }

            }
            if (strMac == null || strMac.length() == 0) {
                FileInputStream fis_name = new FileInputStream("sys/class/net/eth0/address");
                byte[] buffer_name = new byte[8192];
                int byteCount_name = fis_name.read(buffer_name);
                fis_name.close();
                if (byteCount_name > 0) {
                    strMac = new String(buffer_name, 0, byteCount_name, "utf-8");
                }
            }
            if (strMac.length() == 0 || strMac == null) {
                return "";
            }
        } catch (Exception io) {
            // A failed read, such as a missing eth0 file, lands here and leaves `strMac` as it
            // was, so the trimming and the Wi-Fi fallback below still run.
            LogD("" + io.toString());
        }
        if (strMac != null) {
            // The sysfs value ends in a newline, which `trim` removes before the emptiness check.
            strMac = strMac.trim();
        }
        if (strMac == null || strMac.length() == 0) {
            WifiManager wm = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wm.getConnectionInfo();
            strMac = info.getMacAddress();
        }
        if (strMac == null || strMac.length() == 0) {
            strMac = "00:00:00:00:00:00";
        }
        return strMac;

    }

    /**
     * Maps the shared `callState` to "idle", "offhook" or "ringing", and any other value to
     * "none".
     */
    public static String getCallState() {
        String state = "none";
        switch (callState) {
            case TelephonyManager.CALL_STATE_IDLE:
                state = "idle";
                //无任何状态
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                state = "offhook";
                //接起电话
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                state = "ringing";
                //电话等待接听
                break;
        }
        if (enable) {
            LogD("CallState :" + state);
        }
        return state;
    }

    @SuppressLint("MissingPermission")
    public static void callTelephone(String phoneNum) {
        // `ACTION_CALL` dials at once and needs the call-phone permission at runtime. Without it,
        // `startActivity` throws `SecurityException`, which this method does not catch.
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum));
        activity.startActivity(intent);
    }

    /**
     * Wi-Fi that is connected or still connecting wins, even when the active network is another
     * type. Otherwise the telephony network type is bucketed into "2g", "3g" or "4g", and any type
     * not listed gives "unknown". For example, an available network with Wi-Fi disconnected and
     * type LTE gives "4g". It gives "none" when no network is available.
     */
    public static String getNetworkState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager == null) {
            return "none";
        }
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isAvailable()) {
            NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifiNetworkInfo != null) {
                NetworkInfo.State state = wifiNetworkInfo.getState();
                if (state != null && (state == NetworkInfo.State.CONNECTED || state == NetworkInfo.State.CONNECTING)) {
                    return "wifi";
                }
            }
            int networkType = ((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE)).getNetworkType();
            String networkTypeName = "unknown";
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_GPRS:
                case TelephonyManager.NETWORK_TYPE_EDGE:
                case TelephonyManager.NETWORK_TYPE_CDMA:
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    networkTypeName = "2g";
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    networkTypeName = "3g";
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    networkTypeName = "4g";
                    break;
                default:
                    break;
            }
            return networkTypeName;
        }
        return "none";
    }
}
