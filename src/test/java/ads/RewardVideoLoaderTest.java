/*
 * Plays reward videos through JsToJava.playRewardVideo with JSON carrying adid, preload and
 * customdata, advances simulated time, then checks the script calls GameHarness decodes from the
 * engine log and the ad dialog on screen. Each test starts from a freshly launched AppActivity
 * with the bridge's statics reset.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridge.GameHarness;
import bridge.JsToJava;

/**
 * The script's reward video, through JsToJava, the ad layer and the ad SDK's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class RewardVideoLoaderTest {

    private AppActivity activity;

    @Before
    public void setUp() throws Exception {
        // setUp keeps the activity so a test can finish it and see how a later play fails.
        activity = GameHarness.launch().get();
    }

    /**
     * The ad is the first child of the showing dialog's content frame; in these tests its child 0
     * is clicked as the ad itself and child 1 closes it.
     */
    private static ViewGroup shownAd() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void playLoadsShowsAndRewardsWhenTheVideoEnds() {
        // "ok" only means the request was accepted; loading and exposure happen once the looper
        // runs for a second.
        assertEquals("ok", JsToJava.playRewardVideo("{\"adid\":\"A1\",\"preload\":false,\"customdata\":\"coins=50\"}"));
        GameHarness.idle(Duration.ofSeconds(1));
        shownAd().getChildAt(0).performClick();
        assertEquals(Arrays.asList("onAdExposure(A1)", "ad_clickaction(A1)"), GameHarness.scripts());

        // After sixteen seconds in all the video has ended: the reward carries customdata
        // unchanged, and closing afterwards sends nothing more, so the count stays 3.
        GameHarness.idle(Duration.ofSeconds(15));
        assertEquals("AwardVideoCallBack(coins=50)", GameHarness.scripts().get(2));
        shownAd().getChildAt(1).performClick();
        assertEquals(3, GameHarness.scripts().size());
    }

    @Test
    public void preloadKeepsTheAdForTheNextPlay() {
        // A preload only announces ad_loadReady and shows no dialog; the next play of the same
        // adid reports exposure at once, without idling first.
        JsToJava.playRewardVideo("{\"adid\":\"A2\",\"preload\":true,\"customdata\":\"\"}");
        GameHarness.idle(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("ad_loadReady(A2)"), GameHarness.scripts());
        assertNull(ShadowDialog.getLatestDialog());

        JsToJava.playRewardVideo("{\"adid\":\"A2\",\"preload\":false,\"customdata\":\"gems\"}");
        assertEquals("onAdExposure(A2)", GameHarness.scripts().get(1));
    }

    @Test
    public void failuresReachTheScript() {
        // An empty adid fails to load and reaches the script as viod_loadFail(fail), spelled as
        // the script expects it.
        JsToJava.playRewardVideo("{\"adid\":\"\",\"preload\":false,\"customdata\":\"C\"}");
        GameHarness.idle(Duration.ofSeconds(1));
        assertEquals(Collections.singletonList("viod_loadFail(fail)"), GameHarness.scripts());

        JsToJava.playRewardVideo("{\"adid\":\"A3\",\"preload\":false,\"customdata\":\"C\"}");
        // Closing at five seconds, before the video ends, sends AwardVideoError with the adid and
        // "closed without reward" instead of a reward.
        GameHarness.idle(Duration.ofSeconds(5));
        shownAd().getChildAt(1).performClick();
        assertEquals("AwardVideoError({\"adid\":\"A3\",\"msg\":\"closed without reward\"})", GameHarness.scripts().get(2));

        JsToJava.playRewardVideo("{\"adid\":\"A4\",\"preload\":true,\"customdata\":\"\"}");
        GameHarness.idle(Duration.ofSeconds(1));
        // With the activity finished, playing the preloaded A4 gives "video error" at index 4,
        // after ad_loadReady(A4) at 3, and no reward.
        activity.finish();
        JsToJava.playRewardVideo("{\"adid\":\"A4\",\"preload\":false,\"customdata\":\"C\"}");
        assertEquals("AwardVideoError({\"adid\":\"A4\",\"msg\":\"video error\"})", GameHarness.scripts().get(4));
        assertFalse(GameHarness.scripts().contains("AwardVideoCallBack(C)"));
    }
}
