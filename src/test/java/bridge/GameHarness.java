package bridge;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the game as Android starts its launcher, and reads what reached the script side.
 */
public final class GameHarness {

    /**
     * Matches the engine's log line for a script call; the argument sits URI-encoded inside
     * decodeURIComponent('...').
     */
    private static final Pattern CALL = Pattern.compile("window\\.NativeToJs\\.(\\w+)\\(decodeURIComponent\\('(.*)'\\)\\);}$");

    /**
     * The bridge keeps its first activity in statics that outlive a test; they start empty here.
     */
    public static ActivityController<AppActivity> launch() throws Exception {
        Bridge.activity = null;
        OhayooTool.activity = null;
        // These are the values the bridge holds before any reading.
        Bridge.batteryLevel = -1;
        Bridge.batteryState = null;
        Bridge.callState = -1;
        // The receiver field is private, so it is cleared through reflection.
        Field receiver = Bridge.class.getDeclaredField("batteryLevelRcvr");
        receiver.setAccessible(true);
        receiver.set(null, null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Built with the launch intent, so the activity starts as it would from the launcher.
        return Robolectric.buildActivity(AppActivity.class, launch).setup();
    }

    public static void idle(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    /**
     * Each script the engine ran so far, as "function(argument)" with the argument decoded.
     */
    public static List<String> scripts() {
        // Idling first runs any posted scripts, so they reach the log before it is read.
        idle(Duration.ZERO);
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            Matcher m = CALL.matcher(item.msg);
            // Lines that are not a script call are kept as they were logged.
            calls.add(m.find() ? m.group(1) + "(" + URLDecoder.decode(m.group(2), StandardCharsets.UTF_8) + ")" : item.msg);
        }
        return calls;
    }
}
