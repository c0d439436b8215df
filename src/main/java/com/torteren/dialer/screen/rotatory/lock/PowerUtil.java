/*
 * Reports whether the device is on external power by reading the plug type from the last battery
 * broadcast; 0 means on battery, and any other value counts as connected.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

public class PowerUtil {

	// ACTION_BATTERY_CHANGED is sticky: registering no receiver returns its last value.
	public static boolean isConnected(Context context) {
		Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
		return battery != null && battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
	}
}
