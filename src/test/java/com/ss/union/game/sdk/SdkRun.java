/*
 * Prepares one SDK scenario: it clears SDK singletons by reflection, optionally registers a
 * bound-service answer for the game-center component named in the settings, launches the game,
 * clears the user session, starts the local server and writes its URL as the "domain" setting, and
 * registers Results as the global login callback. Tests then drive the SDK's pages with view,
 * click and awaitView, wait for callbacks with await or Results.next, and close the run to stop
 * the server. The bind answer must be registered before launch, and the settings loaded before
 * they are read.
 */
package com.ss.union.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.ss.union.game.sdk.account.AccountServiceImpl;
import com.ss.union.game.sdk.account.callback.LGGlobalLoginCallback;
import com.ss.union.game.sdk.common.result.LGSDKResult;
import com.ss.union.game.sdk.core.base.account.model.User;
import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.shared.utils.LocalizedStrings;
import com.ss.union.game.sdk.vcenter.VCenterClient;
import com.ss.union.game.sdk.vcenter.VCenterManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import bridge.GameHarness;
import standin.GameCenterService;
import standin.SdkServer;

/**
 * The game started with the SDK's stand-ins: the server on loopback, which the "domain" setting
 * points at, and, when asked for, the game-center app where the settings say it is.
 */
public final class SdkRun implements AutoCloseable {

    public final SdkServer server;
    public final GameCenterService gameCenter = new GameCenterService();
    public final AppActivity activity;
    public final Results results = new Results();

    private SdkRun(boolean withGameCenter) throws Exception {
        // The SDK's singletons outlive a test; each run starts with none bound and no user.
        set(VCenterManager.class, null, "instance", null);
        set(VCenterClient.class, VCenterClient.getInstance(), "service", null);
        set(AccountServiceImpl.class, null, "instance", null);
        // The static login-box callback is cleared too, since the reflective resets do not touch
        // it.
        AccountServiceImpl.loginBoxPopCallBack = null;
        Application app = RuntimeEnvironment.getApplication();
        if (withGameCenter) {
            // Settings are loaded here, before launch, because the package and service names of
            // the game-center entry are needed to register the binding that startup may use.
            ConfigManager.load(app);
            JSONObject host = ConfigManager.getSettings().getJSONObject("game_center");
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(host.getString("package"), host.getString("service")), gameCenter);
        }
        activity = GameHarness.launch().get();
        // Cleared after launch, so any user restored during startup is dropped.
        UserSession.clear();
        server = SdkServer.start();
        // The "domain" setting now holds the URL of the server just started.
        ConfigManager.getSettings().put("domain", server.url());
        // Runs main-thread work queued during launch before the test begins.
        GameHarness.scripts();
        AccountServiceImpl.getInstance().setGlobalLoginCallback(results);
    }

    public static SdkRun start(boolean withGameCenter) throws Exception {
        return new SdkRun(withGameCenter);
    }

    /**
     * A null target sets a static field; setAccessible lets it reach private ones.
     */
    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Runs the main looper until done holds; the server answers on other threads.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 500 rounds of idle-then-sleep 10 ms, about five seconds of real time; idling each
        // round lets callbacks that server threads posted to the main looper run.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer in time");
        }
    }

    /**
     * Lifts the SDK's one-call-a-second limit for the next call.
     */
    public void allowNextCall() throws Exception {
        set(AccountServiceImpl.class, AccountServiceImpl.getInstance(), "lastCallTime", 0L);
    }

    /**
     * The view of that id name on the page in front, in the latest dialog still showing.
     */
    public static View view(String name) {
        // Idles first so pages posted to the main thread are on screen before the search.
        shadowOf(Looper.getMainLooper()).idle();
        View found = null;
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        // Searches from the newest dialog and stops at the first one still showing, even if the
        // view is not in it; older dialogs are never searched.
        for (int i = dialogs.size() - 1; i >= 0 && found == null; i--) {
            if (dialogs.get(i).isShowing()) {
                found = find(dialogs.get(i).getWindow().getDecorView(), LocalizedStrings.getViewId(name));
                break;
            }
        }
        if (found == null) {
            throw new AssertionError("no " + name + " shown");
        }
        return found;
    }

    private static View find(View view, int id) {
        // Depth first; a view matches only with the right id and while shown, so a hidden copy of
        // the same id is skipped.
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static void click(String name) {
        view(name).performClick();
    }

    /**
     * Waits for the view of that id name to be shown.
     */
    public static View awaitView(String name) throws InterruptedException {
        // view throws AssertionError while the page is missing; that becomes false so await keeps
        // polling until its own timeout.
        await(() -> {
            try {
                return view(name) != null;
            } catch (AssertionError e) {
                return false;
            }
        });
        return view(name);
    }

    /**
     * What the game's login callback heard: "ok<method>:<login type>:<mobile>" or
     * "fail<method>:<code>".
     */
    public static class Results implements LGGlobalLoginCallback {
        public final List<String> heard = new ArrayList<>();
        public User user;

        @Override
        public void onSuccess(User u, int method) {
            user = u;
            // A user with no mobile number is recorded with "null" in that place.
            heard.add("ok" + method + ":" + u.login_type + ":" + u.mobile);
        }

        @Override
        public void onFail(LGSDKResult result, int method) {
            heard.add("fail" + method + ":" + result.getCode());
        }

        /**
         * Waits for an entry past those already heard and returns the first new one, not the
         * latest.
         */
        public String next() throws InterruptedException {
            int seen = heard.size();
            await(() -> heard.size() > seen);
            return heard.get(seen);
        }

        public String last() {
            // Throws IndexOutOfBoundsException if nothing was heard yet.
            return heard.get(heard.size() - 1);
        }
    }

    @Override
    public void close() {
        // Stops the server, so a run used in try-with-resources frees it even when a test fails.
        server.stop();
    }
}
