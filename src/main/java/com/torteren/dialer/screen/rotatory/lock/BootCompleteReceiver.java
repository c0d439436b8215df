/*
 * On the broadcast it receives, starts LockScreenService unless the lock has been switched off in
 * the setting preferences.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public class BootCompleteReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		 SharedPreferences pref = context.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
		 // A missing key counts as enabled, so the service starts before any setting is saved.
		 boolean lockEnabled = pref.getBoolean("checkboxPref", true);
		 if (lockEnabled) {
			
			Intent i = new Intent(context,LockScreenService.class);
			context.startService(i);
		}
		
		
	}
}
