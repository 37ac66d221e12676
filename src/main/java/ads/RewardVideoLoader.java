/*
 * Runs the script's reward-video requests. playRewardVideo posts a fresh instance to the UI
 * thread. That instance is the load listener for its own request and also the interaction callback
 * of whatever ad it shows. A preload's cached ad waits in the shared map under its id until a
 * later play for that id takes it. Each instance has its own reward flag, which decides whether
 * closing the ad sends a status.
 */
package ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import bridge.Bridge;
import bridge.JavaToJs;

import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.callback.MediationAdManager;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdRewardVideoAd;

/**
 * The script's reward videos. A preload loads the ad for an id and keeps it, answering
 * ad_loadReady; a play shows the kept ad, or loads one and shows it. Each call runs on the UI
 * thread, where the ad layer answers too, so the kept ads are only touched there.
 */
public class RewardVideoLoader implements Runnable, LGMediationAdService.MediationRewardVideoAdListener,
        LGMediationAdRewardVideoAd.InteractionCallback {

    /**
     * Holds at most one ad per id. A second preload of the same id replaces the first ad, and a
     * play removes the ad, so each kept ad is shown at most once.
     */
    private static final Map<String, LGMediationAdRewardVideoAd> READY_ADS = new HashMap<>();

    final String adid;
    final boolean preload;
    final String customData;
    /**
     * Set only by a verified reward. onAdClosed reads it, so a close after a reward sends no
     * status.
     */
    private boolean rewarded;

    RewardVideoLoader(String adid, boolean preload, String customData) {
        this.adid = adid;
        this.preload = preload;
        this.customData = customData;
    }

    public static void playRewardVideo(String adid, boolean preload, String customData) {
        Bridge.activity.runOnUiThread(new RewardVideoLoader(adid, preload, customData));
    }

    @Override
    public void run() {
        // A preload always loads a fresh ad, even if one is kept. A play takes the kept ad out, so
        // a second play with the same id loads anew.
        LGMediationAdRewardVideoAd ad = preload ? null : READY_ADS.remove(adid);
        if (ad != null) {
            show(ad);
            return;
        }
        // The answer arrives at onError or onRewardVideoCached on this instance.
        MediationAdManager.getInstance().loadRewardVideoAd(Bridge.activity, adid, this);
    }

    private void show(LGMediationAdRewardVideoAd ad) {
        // For a kept ad this attaches the playing instance, not the one that preloaded it, so the
        // play's customData is what ad_Rewarded sends.
        ad.setInteractionCallback(this);
        ad.show(Bridge.activity);
    }

    private void sendStatus(String msg) {
        JSONObject status = new JSONObject();
        // If put throws, the partly filled status is still sent.
        try {
            status.put("adid", adid);
            status.put("msg", msg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JavaToJs.AwardVideoStaus(status.toString());
    }

    @Override
    public void onError(int code, String message) {
        Bridge.LogE("reward video " + adid + " failed to load: " + code + " " + message);
        // Failures reach the script without the ad id; only the log line has it.
        JavaToJs.viod_loadFail();
    }

    @Override
    public void onRewardVideoAdLoad(LGMediationAdRewardVideoAd ad) {
        // Nothing to do until the video is cached.
    }

    @Override
    public void onRewardVideoCached(LGMediationAdRewardVideoAd ad) {
        if (preload) {
            READY_ADS.put(adid, ad);
            JavaToJs.ad_loadReady(adid);
        } else {
            show(ad);
        }
    }

    @Override
    public void onAdShow() {
        JavaToJs.onAdExposure(adid);
    }

    @Override
    public void onAdClicked() {
        JavaToJs.ad_clickaction(adid);
    }

    @Override
    public void onRewardVerify(boolean verified) {
        // An unverified reward leaves the flag false, so the later close reports "closed without
        // reward".
        if (verified) {
            rewarded = true;
            JavaToJs.ad_Rewarded(customData);
        }
    }

    @Override
    public void onVideoError() {
        sendStatus("video error");
    }

    @Override
    public void onAdClosed() {
        if (!rewarded) {
            sendStatus("closed without reward");
        }
    }
}
