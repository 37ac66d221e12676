/*
 * Static entry points that the JavaScript side calls by name, each taking and returning plain
 * strings. Most pass the work on to Bridge, OhayooTool or RewardVideoLoader and return "ok".
 * Handlers that read JSON return an error message string when a key is missing or the text does
 * not parse. Some handlers only store an ad id or banner height in the shared static fields adid
 * and adiHeight. Several others return a fixed "ok", "fail" or empty string, so callers must
 * compare the returned text.
 */
package bridge;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import ads.RewardVideoLoader;

public class JsToJava {


    /**
     * Bottom height from the last successful PlayrNativeAd call; 0 until then.
     */
    public static int adiHeight;
    /**
     * Last ad id stored by showinterstitialAd, showBrannerAd or PlayrNativeAd; empty until one of
     * them parses successfully.
     */
    public static String adid = "";



    /**
     * The json argument is only logged; the work is the same as in the no-argument overload near
     * the end.
     */
    public static String OrientationChanges(String json){
        Bridge.LogE("JsToJava OrientationChanges!!!" +json);
        Bridge.OrientationChanges();
        return "ok";
    };


    /**
     * 插屏广告
     */
    public static String showinterstitialAd(String json) {
        // Only records the ad id. A missing "adid" key or bad JSON keeps the previous adid and
        // returns the error text.
        try {
            JSONObject obj = new JSONObject(json);
            adid = obj.getString("adid");
            return "ok";
        } catch (JSONException e) {
            Bridge.LogE("JsToJava share parse json string error !!!");
            return "JsToJava share parse json string error !!!";
        }
    }


    public static String PreloadReawardVideo(String json) {
        String _ids;
        try {
            // Answers "ok" only when the JSON parses and has an "adid" key, otherwise the error
            // text.
            JSONObject obj = new JSONObject(json);
            _ids = obj.getString("adid");
            return  "ok";
        } catch (JSONException e) {
            Bridge.LogE("JsToJava no adid !!!");
            return "JsToJava share parse json string error !!!";
        }
    }


    /**
     * 原生
     */
    public static String PlayrNativeAd(String json) {
        Bridge.LogD("PlayrNativeAd" + json);
        String _ids;
        try {

            JSONObject obj = new JSONObject(json);
            // bottomHeight, adid and mute must all be present, and bottomHeight must parse as a
            // decimal integer. For example, {"bottomHeight":"120","adid":"x","mute":"0"} stores
            // adid "x" and adiHeight 120. Both fields are assigned only after every read succeeds,
            // so any failure leaves them unchanged.
            String h = obj.getString("bottomHeight");
            int num = Integer.parseInt(h);
            _ids = obj.getString("adid");
            String mute = obj.getString("mute");
            adid = _ids;
            adiHeight = num;
            Bridge.LogD("PlayrNativeAd" + num);
            return  "ok";
        } catch (JSONException | NumberFormatException e) {
            Bridge.LogE("JsToJava share parse json string error !!!");
            return "JsToJava share parse json string error !!!";
        }
    }



    public static String playAwardVideo() {
        Log.d("JsToJava", "playAwardVideo: ");
        // Nothing is played here: a reward is reported to JavaScript at once through
        // JavaToJs.ad_Rewarded with a fixed string, and the return value is empty.
        JavaToJs.ad_Rewarded("aaaaaaaaaaaaaaaaaaasssss");
        return "";
    }

    /**
     * 震动手机
     */
    public static String ShakePhone() {
        Bridge.LogE("JsToJava ShakePhone!!!" );
        Bridge.ShakePhone();
        return "ok";
    }


    public static String PlayPreloadVideo() {
        return "ok";
    }

    /**
     * 播放激励视频
     */
    public static String playRewardVideo(String json) {
        Bridge.LogE("PlayReawardVideo no adid !!!");
        String _ids;
        try {

            // Needs "adid", "customdata" and a "preload" value that getBoolean can read. Any
            // missing key or unreadable preload skips RewardVideoLoader.playRewardVideo and
            // returns the error text.
            JSONObject obj = new JSONObject(json);
            _ids = obj.getString("adid");
            boolean preload = obj.getBoolean("preload");
            String data = obj.getString("customdata");
            Bridge.LogE("JsToJava no adid !!!" + preload);
            RewardVideoLoader.playRewardVideo(_ids,preload,data);
            return "ok";
        } catch (JSONException e) {
            Bridge.LogE("JsToJava no adid !!!");
            return "JsToJava share parse json string error !!!";
        }
    }

    /**
     * The remove calls below do nothing and always answer "ok".
     */
    public static String removeinterstitialAd() {
        return "ok";
    }

    public static String removeBrannerAd() {
        return "ok";
    }

    public static String RemoveNativeAd() {
        return "ok";
    }


    /**
     * 底部广告
     */
    public static String showBrannerAd(String json) {
        try {
            // Like showinterstitialAd, this only stores the ad id.
            JSONObject obj = new JSONObject(json);
            adid = obj.getString("adid");
            return  "ok";
        } catch (JSONException e) {
            Bridge.LogE("JsToJava share parse json string error !!!");
            return "JsToJava share parse json string error !!!";
        }
    }


    public static String HttpUploadInfo(String json) {
        // Always answers "fail" without sending anything.
        return "fail";
    }


    public static String InitSdkAsync(String json) {
        return "ok";
    }

    /**
     * Always answers "fail", while InitSdkAsync above always answers "ok".
     */
    public static String InitSdkSync(String json) {
        return "fail";
    }

    public static String requestWriteStoragePermission(String json) {
        return "ok";
    }

    /**
     * 判断是否连接网络
     */
    public static String isNetworkConnected() {
        // Maps Bridge's boolean to "on" or "off", not to the "ok"/"fail" pair used by
        // isPkgInstalled.
        if (Bridge.isNetworkConnected()) {
            return "on";
        }
        return "off";
    }

    /**
     * 下载APK
     */

    public static String downApkTask(String json) {
        Bridge.LogE("JsToJava downApkTask!!!" +json);
        // The raw JSON text is passed on unparsed.
        Bridge.downApkTask(json);
        return "ok";
    }


    /**
     * 调起app
     */

    public static String starApp(String packageName) {
        Bridge.LogE("JsToJava packagename!!!" +packageName);
        Bridge.doStartApplicationWithPackageName(packageName);
        // Answers "on" once the call returns, whatever the launch outcome.
        return "on";
    }

    /**
     * 判断应用是否已安装
     */
    public static String isPkgInstalled(String pkgName) {
        // Answers "ok" when installed and "fail" when not.
        return Bridge.isPkgInstalled(pkgName) ? "ok" : "fail";
    }

    /**
     * 监听电池电量的广播
     */
    public static String registerBatteryReceiver() {
        Bridge.registerBatteryReceiver();
        return "ok";
    }

    /**
     * 取消监听
     */
    public static String unregisterBatteryReceiver() {
        Bridge.unregisterBatteryReceiver();
        return "ok";
    }

    /**
     * 获取电池电量
     */
    public static String getBattery() {
        // The battery, battery-state and call-state getters return Bridge's strings unchanged.
        return Bridge.getBattery();
    }

    /**
     * 获取电池状态
     */
    public static String getBatteryState() {
        return Bridge.getBatteryState();
    }

    /**
     * 获取电话状态
     */
    public static String getCallState() {
        return Bridge.getCallState();
    }

    /**
     * 打开隐私政策接口
     */
    public static String yinsizhence(){
        // The page opens through the static activity in OhayooTool, so OhayooTool.init must have
        // run first, or the call dereferences null; the same holds for the four page openers
        // below.
        OhayooTool.openOhayooUrl("https://lf3-cdn-tos.draftstatic.com/obj/ies-hotsoon-draft/88888888/6aa3d333-df28-4e94-9b72-0ef5673b8dc3.html");
        return "ok";
    }

    /**
     * 打开用户协议
     */
    public static String yonghuxieyi(){
        OhayooTool.openOhayooUrl("https://ohayoo.cn/game_sdk/fe/dealNew?game=%E6%89%93%E5%B7%A5%E4%B8%8D%E5%8F%AF%E8%83%BD&company=ExampleStudio");
        return "ok";
    }

    /**
     * 打开sdk与第三方
     */
    public static String disanfansdk(){
        OhayooTool.openOhayooUrl("https://lf3-cdn-tos.draftstatic.com/obj/ies-hotsoon-draft/88888888/5dc4d184-5d62-4cb6-bf99-e5a1e36a59d8.html");
        return "ok";
    }

    /**
     * 打开系统权限
     */
    public static String xitongquanxian(){
        OhayooTool.openOhayooUrl("https://lf26-cdn-tos.draftstatic.com/obj/ies-hotsoon-draft/88888888/a0d3d3ff-a57c-4d54-9893-be0322ca69ed.html");
        return "ok";
    }

    /**
     * 打开个人信息清单
     */
    public static String gerenxinxiqingdan(){
        OhayooTool.openOhayooUrl("https://lf3-cdn-tos.draftstatic.com/obj/ies-hotsoon-draft/88888888/ab423036-58cd-4cba-840a-396ebf37f290.html");
        return "ok";
    }

    /**
     * 查询用户信息
     */
    public static String chaxunyonghuxinxi(){
        // The query result is not returned; the caller always gets "ok".
        OhayooTool.queryDevicePrivacyInfo();
        return "ok";
    }


    /**
     * 设置个性化广告
     */
    public static String gexinghuaad(String json){

        String perad;
        try {
            JSONObject obj = new JSONObject(json);
            // Only the exact string "true" passes true to PersonalizedAds; any other value, such
            // as "false" or "TRUE", passes false. Bad JSON or a missing "perad" key makes no call,
            // but the method still answers "ok".
            perad = obj.getString("perad");
            Bridge.LogE("JsToJava isblock  !!!" + perad);
            if("true".equals(perad)){
                Bridge.LogE("关闭个性化广告  !!!");
                OhayooTool.PersonalizedAds(true);
            }else {
                Bridge.LogE("开启个性化广告  !!!");
                OhayooTool.PersonalizedAds(false);
            }
        } catch (JSONException e) {
            Bridge.LogE("JsToJava captureImageToGallery parse json string error !!!");
        }
        return "ok";
    }

    /**
     * 获取系统的剪切板的
     */
    public static String getClipData() {
        return Bridge.getClipData();
    }

    /**
     * 系统的剪切板的
     */

    public static String copyStr(String str) {
        // The string is handed to Bridge unchanged.
        Bridge.copyStr(str);
        return "ok";
    }

    public static String getUDID() {
        // Always an empty string.
        return "";
    }


    /**
     * 获取本地mac地址的
     */
    public static String getMacInfo() {
        return Bridge.getMacInfo();
    }

    /**
     * 获取手机的品牌
     */
    public static String getBrand() {
        return Bridge.getBrand();
    }


    /**
     * 获取手机版本
     */
    public static String getSystemVersion() {
        return Bridge.getSystemVersion();
    }

    /**
     * 获取手机型号
     */
    public static String getModelVersion() {
        return Bridge.GetModelVersion();
    }

    /**
     * 获取音量
     */
    public static String getAudioVolume() {
        int volume = Bridge.getAudioVolume();
        // The volume integer is returned as a decimal string, e.g. 7 becomes "7".
        return String.valueOf(volume);
    }

    /**
     * 设置音量
     */
    public static String setAudioVolume(String volume) {
        try {
            // "50" sets the volume to 50. Non-numeric input such as "abc" or "" only prints a
            // stack trace, and the method still answers "ok".
            int num = Integer.parseInt(volume);
            Bridge.setAudioVolume(num);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return "ok";
    }


    /**
     * 获取渠道id
     */
    public static String getChannelId() {

        // Returns Bridge's channel string unchanged.
        return Bridge.getChannel();
    }


    /**
     * 获取主机的IP
     */
    public static String getHostIpAddress() {
        return Bridge.getHostIpAddress();
    }

    /**
     * 获取网络状态（是否连接网络）
     */
    public static String getNetworkState() {
        return Bridge.getNetworkState();
    }

    /**
     * 截屏分享
     */
    public static String captureImageToGallery(String json) {
        try {
            JSONObject obj = new JSONObject(json);
            // Both "imagePath" and "picName" are required; if either is missing, no capture
            // happens and the error text is returned.
            String imagePath = obj.getString("imagePath");
            String picName = obj.getString("picName");
            Bridge.captureImageToGallery(imagePath, picName);
            return "ok";
        } catch (JSONException e) {
            Bridge.LogE("JsToJava captureImageToGallery parse json string error !!!");
            return "JsToJava captureImageToGallery parse json string error !!!";
        }
    }

    /**
     * 调用电话
     */
    public static String callTelephone(String number) {
        // The number string is passed on unchecked.
        Bridge.callTelephone(number);
        return "ok";
    }

    /**
     * This and the two recording calls below are fixed replies.
     */
    public static String getLoadProgress() {
        return "ok";
    }

    public static String RecordStart() {
        return "ok";
    }

    public static String RecordGetVoicdDb() {
        return "ok";
    }


    /**
     * 获取appversionName
     */
    public static String getAppVersionName() {
        return Bridge.getAppVersionName();
    }

    /**
     * 获取appversionCode
     */
    public static String getAppVersionCode() {
        // Version name and code both come back as strings from Bridge.
        return Bridge.getAppVersionCode();
    }

    public static String sharePic(String msg){
        Bridge.LogD("sharePicfromSystem" + msg);
        // The message is passed on as is.
        Bridge.systeamshare(msg);
        return "ok";
    }


    /**
     * 输出日志
     */
    public static String Vlog(String json) {

        String log;
        try {

            JSONObject obj = new JSONObject(json);
            // Only logs the "data" value; the answer is "ok" even when parsing fails.
            log = obj.getString("data");
            Bridge.LogE("JsToJava data log  !!!" + log);
            return "ok";
        } catch (JSONException e) {
            Bridge.LogE("JsToJava  log string error !!!");
            return "ok";
        }
    }

    /**
     * Always reports ready.
     */
    public static String videoHasReady() {
        return "ok";
    }

    /**
     * 切换横竖版
     */
    public static String OrientationChanges() {
        // Same action as the JSON overload at the top of the class, without logging.
        Bridge.OrientationChanges();
        return "ok";
    }


}
