/*
 * Runs the game from the command line as a Robolectric test. It first prepares an 80 percent
 * discharging battery, an LTE line and a DCIM/Camera folder, then launches whatever activity the
 * package's launch intent names. Each entry of the "calls" system property is parsed into a name
 * and an argument, invoked on JsToJava by reflection, and followed by twenty seconds of simulated
 * looper time. After each call it prints only what is new since the last one: engine scripts,
 * started activities and a newly shown dialog.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.telephony.TelephonyManager;

import java.io.File;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import bridge.JsToJava;

/**
 * The start command. It launches the app's launcher activity under Robolectric, then plays the
 * script side: it calls each JsToJava entry point named in the system property "calls"
 * ("name(argument) | name() | ..."), and prints the answer, each script that reached the engine,
 * each page started and each dialog shown in the next twenty (simulated) seconds.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

    /**
     * Simulated time: idleFor advances the looper clock, so work posted with delays up to this
     * long runs without real waiting.
     */
    private static final Duration USER_WAIT = Duration.ofSeconds(20);

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // What a phone has before the game starts: a battery, a 4G line and a camera folder.
        shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
        // The battery level is set both as a BatteryManager property and in the sticky broadcast
        // below, so code reading either source sees 80.
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        // Sticky, so a receiver registered later still gets this reading as soon as it registers.
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 80)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING));
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM + "/Camera").mkdirs();

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class is loaded by name so the command works with whatever activity the manifest
        // marks as launcher; asSubclass throws if that class is not an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() takes the activity through create, start, resume and making it visible before
        // any call runs.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("started " + launcher.getName());

        int scripts = 0;
        Dialog dialog = null;
        // split takes a regex, so the bar is escaped; an unset property gives one empty piece,
        // which is skipped. For "getBrand() | copyStr(hi)" the two calls are "getBrand()" and
        // "copyStr(hi)" after trimming.
        for (String call : System.getProperty("calls", "").split("\\|")) {
            call = call.trim();
            if (call.isEmpty()) {
                continue;
            }
            int open = call.indexOf('(');
            String name = open < 0 ? call : call.substring(0, open).trim();
            // The argument runs from the first '(' to the last ')', so "copyStr(a(b))" passes
            // "a(b)"; "name()" and a bare "name" both give an empty argument.
            String argument = open < 0 ? "" : call.substring(open + 1, call.lastIndexOf(')'));
            System.out.println("> " + name + "(" + argument + ")");
            System.out.println("< " + invoke(name, argument));

            shadowOf(Looper.getMainLooper()).idleFor(USER_WAIT);
            List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG);
            // scripts survives across calls while the log list holds every entry since start, so
            // each script is printed once.
            for (; scripts < logs.size(); scripts++) {
                System.out.println("  script: " + logs.get(scripts).msg);
            }
            // getNextStartedActivity removes what it returns, so this drains the queue and ends on
            // null.
            for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
                System.out.println("  started: " + started);
            }
            // Only the latest dialog is compared, by identity, so if one call opens two dialogs
            // only the last is printed; an AlertDialog prints its message, others their class
            // name.
            if (ShadowDialog.getLatestDialog() != dialog) {
                dialog = ShadowDialog.getLatestDialog();
                System.out.println("  dialog: " + (dialog instanceof AlertDialog
                        ? shadowOf((AlertDialog) dialog).getMessage() : dialog.getClass().getSimpleName()));
            }
        }
    }

    /**
     * Takes the first public method with that name and zero parameters for an empty argument, or
     * one otherwise. If none fits, as for "copyStr()" when only copyStr(String) exists, it calls
     * the String overload with ""; with no such overload getMethod throws NoSuchMethodException.
     */
    private static Object invoke(String name, String argument) throws Exception {
        for (Method method : JsToJava.class.getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == (argument.isEmpty() ? 0 : 1)) {
                return method.getParameterCount() == 0 ? method.invoke(null) : method.invoke(null, argument);
            }
        }
        return JsToJava.class.getMethod(name, String.class).invoke(null, argument);
    }
}
