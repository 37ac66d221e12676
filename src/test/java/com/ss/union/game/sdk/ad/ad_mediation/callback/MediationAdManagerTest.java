/*
 * Exercises MediationAdManager's banner, splash and full-screen video loads in an activity that
 * GameHarness launches. Each load reports to one Events listener, which logs every callback to
 * seen and keeps the loaded ad so the test can show it. Loads complete only once the harness idles
 * the clock. Shows made from a background thread are expected to take effect once the main looper
 * runs. An empty ad unit id fails each of the three kinds of load with error 40001.
 */
package com.ss.union.game.sdk.ad.ad_mediation.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.msdk.api.VideoAdDialog;
import com.ss.union.game.sdk.ad.ad_mediation.LGMediationAdService;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdNativeBannerAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.type.LGMediationAdBannerAd;
import com.ss.union.game.sdk.ad.ad_mediation.views.BannerContainerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import bridge.GameHarness;

/**
 * The ad layer's banner, splash and full-screen jobs, as an app calls them.
 */
@RunWith(RobolectricTestRunner.class)
public class MediationAdManagerTest {

    private Activity activity;
    /**
     * Shared listener; JUnit creates a new instance for each test, so each test gets a fresh seen
     * list.
     */
    private final Events events = new Events();

    @Before
    public void setUp() throws Exception {
        activity = GameHarness.launch().get();
    }

    /**
     * Runs the task on a new thread and joins it, so the call happens off the main thread and has
     * returned before the test idles the main looper.
     */
    private static void onOtherThread(Runnable task) throws InterruptedException {
        Thread thread = new Thread(task);
        thread.start();
        thread.join();
    }

    @Test
    public void bannerIsPlacedSizedAndReportsItsEvents() throws Exception {
        LGMediationAdNativeBannerAdDTO dto = new LGMediationAdNativeBannerAdDTO();
        dto.codeID = "B1";
        // A 320x50 expected size becomes the container's layout width and height.
        dto.expectedImageSize = new LGMediationAdNativeBannerAdDTO.ExpectedImageSize(320, 50);
        MediationAdManager.getInstance().loadBannerAd(activity, dto, events);
        // Idling one second lets the load finish and deliver onBannerAdLoad, which fills
        // events.banner.
        GameHarness.idle(Duration.ofSeconds(1));
        // The interaction callback is set before show so that the show event is recorded.
        events.banner.setInteractionCallback(events);
        onOtherThread(new Runnable() {
            @Override
            public void run() {
                events.banner.show(activity, 10, 20);
            }
        });
        // show ran on a background thread, and idling runs its main-thread work so the container
        // is in place.
        GameHarness.idle(Duration.ZERO);

        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container must be the last child of the activity's content view, with the
        // margins 10 and 20 passed to show.
        BannerContainerView container = (BannerContainerView) content.getChildAt(content.getChildCount() - 1);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) container.getLayoutParams();
        assertEquals(Arrays.asList(320, 50, 10, 20), Arrays.asList(params.width, params.height, params.leftMargin, params.topMargin));
        ViewGroup banner = (ViewGroup) container.getChildAt(0);
        // The two clicks together must produce clicked, opened and closed in that order, and the
        // closed banner's container must leave the content view.
        banner.getChildAt(0).performClick();
        banner.getChildAt(1).performClick();
        GameHarness.idle(Duration.ZERO);
        assertEquals(Arrays.asList("bannerLoad", "show", "clicked", "opened", "closed"), events.seen);
        assertEquals(-1, content.indexOfChild(container));
    }

    @Test
    public void bannerCanBeRemovedAndFailsWithoutAnAdUnit() {
        LGMediationAdNativeBannerAdDTO dto = new LGMediationAdNativeBannerAdDTO();
        dto.codeID = "B2";
        MediationAdManager.getInstance().loadBannerAd(activity, dto, events);
        GameHarness.idle(Duration.ofSeconds(1));
        FrameLayout parent = new FrameLayout(activity);
        events.banner.show(parent);
        // Shown into a parent, the banner fills the parent's width.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, parent.getChildAt(0).getLayoutParams().width);
        events.banner.remove();
        assertEquals(0, parent.getChildCount());

        MediationAdManager.getInstance().loadBannerAd(activity, new LGMediationAdNativeBannerAdDTO(), events);
        GameHarness.idle(Duration.ofSeconds(1));
        // Index 1, because index 0 holds the bannerLoad from the earlier B2 load.
        assertEquals("error 40001 empty ad unit id", events.seen.get(1));
    }

    @Test
    public void splashShowsOrTimesOut() {
        MediationAdManager.getInstance().loadSplashAd(activity, "S1", 3000, events);
        // The 3000 ms limit leaves room for the load to arrive within the one-second idle.
        GameHarness.idle(Duration.ofSeconds(1));
        FrameLayout container = new FrameLayout(activity);
        events.splash.show(container);
        assertEquals(1, container.getChildCount());

        // Two loads share one idle: the 100 ms limit must expire as a timeout, which is reported
        // before the empty-id error.
        MediationAdManager.getInstance().loadSplashAd(activity, "S1", 100, events);
        MediationAdManager.getInstance().loadSplashAd(activity, "", 3000, events);
        GameHarness.idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("splashLoad", "timeout", "error 40001 empty ad unit id"), events.seen);
    }

    @Test
    public void fullScreenVideoShowsOnTheMainThread() throws Exception {
        MediationAdManager.getInstance().loadFullScreenVideoAd(activity, "F1", events);
        MediationAdManager.getInstance().loadFullScreenVideoAd(activity, "", events);
        // Both loads share one idle, and only the F1 load yields a controller.
        GameHarness.idle(Duration.ofSeconds(1));
        assertEquals(Arrays.asList("fullScreenLoad", "error 40001 empty ad unit id"), events.seen);
        onOtherThread(new Runnable() {
            @Override
            public void run() {
                events.fullScreen.showFullScreenVideoAd(activity);
            }
        });
        // showFullScreenVideoAd was called off the main thread; after idling, a VideoAdDialog must
        // be the latest dialog and be showing.
        GameHarness.idle(Duration.ZERO);
        assertTrue(ShadowDialog.getLatestDialog() instanceof VideoAdDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /**
     * One listener for all three kinds of ad and for the banner's interactions; each callback
     * appends a tag to seen, and the load callbacks keep the ad for the test to show.
     */
    static class Events implements LGMediationAdService.MediationBannerAdListener,
            LGMediationAdService.MediationSplashAdListener, LGMediationAdService.MediationFullScreenVideoAdListener,
            LGMediationAdBannerAd.InteractionCallback {
        final List<String> seen = new ArrayList<>();
        LGMediationAdBannerAd banner;
        SplashAd splash;
        FullScreenVideoController fullScreen;

        @Override
        public void onError(int code, String message) {
            seen.add("error " + code + " " + message);
        }

        @Override
        public void onBannerAdLoad(LGMediationAdBannerAd ad) {
            seen.add("bannerLoad");
            banner = ad;
        }

        @Override
        public void onTimeout() {
            seen.add("timeout");
        }

        @Override
        public void onSplashAdLoad(SplashAd ad) {
            seen.add("splashLoad");
            splash = ad;
        }

        @Override
        public void onFullScreenVideoAdLoad(FullScreenVideoController ad) {
            seen.add("fullScreenLoad");
            fullScreen = ad;
        }

        @Override
        public void onAdClicked() {
            seen.add("clicked");
        }

        @Override
        public void onAdClosed() {
            seen.add("closed");
        }

        @Override
        public void onAdLeftApplication() {
            seen.add("left");
        }

        @Override
        public void onAdOpened() {
            seen.add("opened");
        }

        @Override
        public void onAdShow() {
            seen.add("show");
        }
    }
}
