/*
 * Refreshes two time and date TextViews through TimeAndDateSetter. It acts only on the
 * once-a-minute time tick and ignores every other action, so a clock change shows only at the next
 * tick.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

public class TimeChangeReceiver extends BroadcastReceiver {
	private TimeAndDateSetter setter;

	public TimeChangeReceiver(TextView tvTime, TextView tvDate) {
		setter = new TimeAndDateSetter(tvTime, tvDate);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Intent.ACTION_TIME_TICK.equals(intent.getAction())) {
			setter.setTimeAndDate();
		}
	}
}
