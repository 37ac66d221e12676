package bridge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

/**
 * Registered by Bridge.registerBatteryReceiver. Each battery change refreshes Bridge's cached level
 * and state and sends both to the script; each connectivity change sends the network type.
 */
public class BatteryReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only these two actions are handled; any other intent is ignored.
        if (Intent.ACTION_BATTERY_CHANGED.equals(intent.getAction())) {
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            // Gives a percentage of scale, rounded down by integer division: level 45 of scale 50
            // gives 90.
            Bridge.batteryLevel = level * 100 / scale;
            JavaToJs.UpdateBattlePower(String.valueOf(Bridge.batteryLevel));
            // The battery intent is sticky, so getBatteryState reads this one and words it.
            Bridge.batteryState = null;
            JavaToJs.UpdateBattlePowerState(Bridge.getBatteryState());
        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            JavaToJs.UpdateNetworkType(Bridge.getNetworkState());
        }
    }
}
