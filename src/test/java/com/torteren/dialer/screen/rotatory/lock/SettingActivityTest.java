/*
 * Robolectric tests for SettingActivity's lock checkbox and reset row, checked through the
 * SettingPreference file. The first toggle sets checkboxPref and firstvalue and opens MainActivity
 * in "1st" mode so a value can be chosen, without starting the service; later toggles stop and
 * start LockScreenService. When both flags are saved before launch, the box is restored as ticked
 * and the service starts. The reset row opens MainActivity in "2nd" mode.
 */
package com.torteren.dialer.screen.rotatory.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CheckBox;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("SettingPreference", Context.MODE_PRIVATE);
	}

	@Test
	public void firstToggleOpensPasswordScreenLaterTogglesStartAndStopTheService() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		CheckBox box = activity.findViewById(R.id.checkBox1);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

		box.performClick();
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("1st", started.getStringExtra("whichactivity"));
		assertTrue(prefs().getBoolean("checkboxPref", false));
		assertTrue(prefs().getBoolean("firstvalue", false));
		// No service yet, because the first toggle only records the choice and sends the user to
		// pick a value.
		assertEquals(null, app.getNextStartedService());

		// The second click unticks the box and stops the service.
		box.performClick();
		assertEquals(LockScreenService.class.getName(), app.getNextStoppedService().getComponent().getClassName());
		// The third click ticks it again and, since firstvalue is already set, starts the service
		// directly.
		box.performClick();
		assertEquals(LockScreenService.class.getName(), app.getNextStartedService().getComponent().getClassName());
		assertTrue(prefs().getBoolean("checkboxPref", false));
	}

	@Test
	public void savedLockIsRestoredAndStartsTheService() {
		// commit writes synchronously, so the activity reads both flags when it is created.
		prefs().edit().putBoolean("checkboxPref", true).putBoolean("firstvalue", true).commit();
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);

		assertTrue(((CheckBox) activity.findViewById(R.id.checkBox1)).isChecked());
		assertEquals(LockScreenService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void resetRowOpensPasswordScreenForReset() {
		SettingActivity activity = Robolectric.setupActivity(SettingActivity.class);
		activity.findViewById(R.id.reset).performClick();

		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertEquals("2nd", started.getStringExtra("whichactivity"));
	}
}
