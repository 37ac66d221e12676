/*
 * Forwards named events and their string payloads from Java by queuing work on the activity's GL
 * thread. Most public methods pass an event name and payload to toJS, which wraps them in a
 * JsEvalCallback. hideLoading and showLoading queue an EmptyEvalRunnable instead. Two methods
 * URL-encode their payload before forwarding it.
 */
package bridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class JavaToJs {

  public static void toJS(String methodName, String jsonData) {
    // The callback is queued, not run at once, so the event is handled later on the GL thread, and
    // Bridge.activity must be non-null or this throws NullPointerException.
    Bridge.activity.runOnGLThread(new JsEvalCallback(methodName, jsonData));
  }

  public static void hideLoading() {
    Bridge.activity.runOnGLThread(new EmptyEvalRunnable());
  }

  public static void showLoading(String jsonData) {
    Bridge.activity.runOnGLThread(new EmptyEvalRunnable());
  }

  public static void AwardVideoStaus(String jsonData) {
    // The event goes out as AwardVideoError, not under this method's own name.
    toJS("AwardVideoError", jsonData);
  }

  public static void  UpdateBattlePowerState(String jsonData) {
    toJS("UpdateBattlePowerState", jsonData);
  }
  public static void  UpdateBattlePower(String jsonData) {
    toJS("UpdateBattlePower", jsonData);
  }
  public static void  UpdateNetworkType(String jsonData) {
    toJS("UpdateNetworkType", jsonData);
  }
  public static void  UpdateDownProgress(String jsonData) {
    toJS("UpdateDownProgress", jsonData);
  }
  public static void  StartDownApk() {
    // Sends an empty payload because this event carries no data.
    toJS("StartDownApk", "");
  }
  public static void  DownApkComplete() {
    toJS("DownApkComplete", "");
  }
  public static void  DownApkCancel(String jsonData) {
    toJS("DownApkCancel", jsonData);
  }
  public static void  DownApkError(String jsonData) {
    toJS("DownApkError", jsonData);
  }

  /**
   * 广告点击回调
   *
   * @param id 广告id
   */
  public static void ad_clickaction(String id) {
    toJS("ad_clickaction", id);
  }

  /**
   * 广告曝光回调
   *
   * @param id 广告id
   */
  public static void onAdExposure(String id) {
    toJS("onAdExposure", id);
  }

  /**
   * 上传用户信息回调
   *
   * @param info 用户信息json
   */
  public static void http_uploadInfo(String info) {
    try {
      // URLEncoder turns, for example, a space into + and { into %7B, so the JSON reaches toJS as
      // one plain token.
      info = URLEncoder.encode(info, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      // Java guarantees UTF-8 support, but should encoding fail, the event is still sent with an
      // empty payload.
      info = "";
    }
    toJS("http_uploadInfo", info);
  }

  /**
   * 视频广告准备就绪回调
   */
  public static void ad_loadReady(String data) {
    toJS("ad_loadReady", data);
  }

  /**
   * 视频广告播放完成回调发放奖励
   *
   * @param rewarded 奖励结果
   */
  public static void ad_Rewarded(String rewarded) {
    // The event goes out as AwardVideoCallBack rather than ad_Rewarded.
    toJS("AwardVideoCallBack", rewarded);
  }

  /**
   * 广告视频加载失败回调
   *
   */
  public static void viod_loadFail() {
    // Always sends the fixed payload fail.
    toJS("viod_loadFail", "fail");
  }

  /**
   * 录屏 回调
   */

  public static void record_Callback(String data) {
    try {
      // Encoded the same way as http_uploadInfo, with the same empty-payload fallback.
      data = URLEncoder.encode(data, "UTF-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
      data = "";
    }
    toJS("record_Callback", data);
  }
}
