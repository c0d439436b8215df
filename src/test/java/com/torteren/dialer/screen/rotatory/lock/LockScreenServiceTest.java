/*
 * Robolectric tests that the lock screen opens on screen-off only while LockScreenService is
 * alive, and that boot starts the service unless the lock setting is off. Broadcasts go through
 * the application, and the main looper is drained after each one, so the receivers have run before
 * the assertions.
 */
package com.torteren.dialer.screen.rotatory.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class LockScreenServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	private void send(String action) {
		app.sendBroadcast(new Intent(action));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void screenOffBringsUpLockOnlyWhileServiceRuns() {
		ServiceController<LockScreenService> service = Robolectric.buildService(LockScreenService.class).create();
		// Screen-on alone must open nothing; getNextStartedActivity also consumes the entry it
		// returns, so later checks see only new starts.
		send(Intent.ACTION_SCREEN_ON);
		assertNull(shadowOf(app).getNextStartedActivity());
		send(Intent.ACTION_SCREEN_OFF);
		assertEquals(StartActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// After destroy the receiver is unregistered, so the same broadcast must start nothing.
		service.destroy();
		send(Intent.ACTION_SCREEN_OFF);
		assertNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void bootRestartsServiceUnlessLockIsOff() {
		ShadowApplication shadowApp = shadowOf(app);
		// With no saved preference the service is expected to start, so the lock counts as on by
		// default.
		send(Intent.ACTION_BOOT_COMPLETED);
		assertEquals(LockScreenService.class.getName(), shadowApp.getNextStartedService().getComponent().getClassName());

		// The same file and key that SettingActivity's checkbox uses; commit writes at once, so
		// the next broadcast sees the value.
		app.getSharedPreferences("SettingPreference", Context.MODE_PRIVATE).edit().putBoolean("checkboxPref", false).commit();
		send(Intent.ACTION_BOOT_COMPLETED);
		assertNull(shadowApp.getNextStartedService());
	}
}
