/*
 * Background service that listens for screen-on and screen-off broadcasts for as long as it exists
 * and hands them to ScreenStateReceiver. Registering in onCreate and unregistering in onDestroy
 * must stay paired. onBind returns null, so clients cannot bind to it.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

public class LockScreenService extends Service {
	private ScreenStateReceiver screenStateReceiver;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Screen on and off are only delivered to receivers registered in code.
		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_SCREEN_ON);
		screenStateReceiver = new ScreenStateReceiver();
		registerReceiver(screenStateReceiver, filter);
	}

	@Override
	public void onDestroy() {
		unregisterReceiver(screenStateReceiver);
		super.onDestroy();
	}
}
