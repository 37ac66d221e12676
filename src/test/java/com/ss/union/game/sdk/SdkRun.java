package com.ss.union.game.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.ss.union.game.sdk.core.base.config.ConfigManager;
import com.ss.union.game.sdk.core.base.session.UserSession;
import com.ss.union.game.sdk.vcenter.VCenterClient;
import com.ss.union.game.sdk.vcenter.VCenterManager;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.cocos2dx.javascript.AppActivity;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;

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

    private SdkRun(boolean withGameCenter) throws Exception {
        // The SDK's singletons outlive a test; each run starts with none bound and no user.
        set(VCenterManager.class, null, "instance", null);
        set(VCenterClient.class, VCenterClient.getInstance(), "service", null);
        Application app = RuntimeEnvironment.getApplication();
        if (withGameCenter) {
            ConfigManager.load(app);
            JSONObject host = ConfigManager.getSettings().getJSONObject("game_center");
            shadowOf(app).setComponentNameAndServiceForBindService(
                    new ComponentName(host.getString("package"), host.getString("service")), gameCenter);
        }
        activity = GameHarness.launch().get();
        UserSession.clear();
        server = SdkServer.start();
        ConfigManager.getSettings().put("domain", server.url());
        GameHarness.scripts();
    }

    public static SdkRun start(boolean withGameCenter) throws Exception {
        return new SdkRun(withGameCenter);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    /**
     * Runs the main looper until done holds; the server answers on other threads.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (!done.getAsBoolean()) {
            throw new AssertionError("no answer in time");
        }
    }

    @Override
    public void close() {
        server.stop();
    }
}
