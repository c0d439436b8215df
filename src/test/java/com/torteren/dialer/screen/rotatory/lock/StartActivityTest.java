/*
 * Robolectric tests for StartActivity, the lock screen: the clock, date and battery display,
 * unlocking with the dial value saved under lockvalue, sound release on close, swallowed keys, and
 * coming back when another app is in front. lockScreenWithValue saves a value before launch, and
 * MainActivityTest's helpers turn the dial, so both screens share one mapping from angle to value.
 * The media info set before each test lets the screen's sounds prepare.
 */
package com.torteren.dialer.screen.rotatory.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Collections;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

	@Before
	public void setUp() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(500, 0));
	}

	private static void battery(int level, int plugged) {
		// A sticky broadcast, so a receiver registered later still gets it; "plugged" 0 means on
		// battery, 1 AC and 2 USB, following BatteryManager.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra("level", level).putExtra("plugged", plugged));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static int backgroundRes(View view) {
		// The resource id the background drawable was loaded from.
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}

	private static StartActivity lockScreenWithValue(int lockValue) {
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putInt("lockvalue", lockValue).commit();
		return Robolectric.setupActivity(StartActivity.class);
	}

	@Test
	public void showsTimeDateAndBatteryKeptCurrent() {
		// Sent before launch; because it is sticky, the activity reads 55 when it registers.
		battery(55, 0);
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		TextView time = activity.findViewById(R.id.tv_time);
		assertEquals(DateFormat.getMediumDateFormat(activity).format(new Date()),
				((TextView) activity.findViewById(R.id.tv_date)).getText().toString());
		// Cleared so the tick's effect can be seen when TimeChangeReceiver fills the field again.
		time.setText("");
		activity.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(time.getText().toString().isEmpty());

		View batteryImg = activity.findViewById(R.id.batteryImg);
		View power = activity.findViewById(R.id.power);
		assertEquals("55%", ((TextView) activity.findViewById(R.id.tv_power)).getText().toString());
		// Level 55 shows bet_5, 5 shows bet_1 and 100 shows bet_10, and the power view is hidden
		// while unplugged.
		assertEquals(R.drawable.bet_5, backgroundRes(batteryImg));
		assertEquals(View.GONE, power.getVisibility());

		battery(5, 0);
		assertEquals(R.drawable.bet_1, backgroundRes(batteryImg));
		// On AC the power view shows and the battery image becomes an animation instead of a fixed
		// level picture.
		battery(55, 1);
		assertEquals(View.VISIBLE, power.getVisibility());
		assertTrue(batteryImg.getBackground() instanceof AnimationDrawable);
		// On USB at level 100 the full image bet_10 is shown rather than the animation.
		battery(100, 2);
		assertEquals(R.drawable.bet_10, backgroundRes(batteryImg));
	}

	@Test
	public void savedValueGrantsAccessAndCloses() {
		StartActivity activity = lockScreenWithValue(80);
		// 45 degrees gives 80, which matches the saved value.
		MainActivityTest.turnDial(activity.findViewById(R.id.imageView_ring), 45);

		TextView access = activity.findViewById(R.id.access);
		assertEquals("Access Granted", access.getText().toString());
		assertEquals(R.drawable.greenlight, backgroundRes(activity.findViewById(R.id.greenlight)));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void otherValueDeniesAccessAndAllowsRetry() {
		StartActivity activity = lockScreenWithValue(60);
		View dialer = activity.findViewById(R.id.imageView_ring);
		// 45 degrees gives 80, which does not match 60, so access is denied and the screen stays
		// open.
		MainActivityTest.turnDial(dialer, 45);

		TextView access = activity.findViewById(R.id.access);
		assertEquals("Access Denied", access.getText().toString());
		assertEquals(R.drawable.redlight, backgroundRes(activity.findViewById(R.id.redlight)));
		assertFalse(activity.isFinishing());

		// 330 degrees gives 60, so a retry on the same screen unlocks it.
		MainActivityTest.turnDial(dialer, 330);
		assertEquals("Access Granted", access.getText().toString());
	}

	@Test
	public void dialOnSectorBorderCountsAsThatSector() {
		StartActivity activity = lockScreenWithValue(50);
		// 307.5 degrees is expected to count as the sector valued 50, the same result MainActivity
		// saves for this angle.
		MainActivityTest.turnDial(activity.findViewById(R.id.imageView_ring), 307.5);
		assertEquals("Access Granted", ((TextView) activity.findViewById(R.id.access)).getText().toString());
	}

	@Test
	public void closingStopsTheDialCheckAndReleasesSounds() {
		Intent kill = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("kill", 1);
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class, kill).setup();
		StartActivity activity = controller.get();
		TextView access = activity.findViewById(R.id.access);
		String shown = access.getText().toString();
		// Touched without idling, then closed, so any pending check would run only after destroy.
		MainActivityTest.touchDial(activity.findViewById(R.id.imageView_ring), 45);
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

		// An unchanged text shows that no check ran after the screen closed.
		assertEquals(shown, access.getText().toString());
		for (MediaPlayer player : new MediaPlayer[] { activity.doorLockSound, activity.gearSound, activity.errorSound }) {
			// The END state means release was called on each player.
			assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
		}
	}

	@Test
	public void swallowsKeysAndBackAndClosesOnKillExtraOrYes() {
		StartActivity activity = Robolectric.setupActivity(StartActivity.class);
		// true means the key is consumed, and back does not finish the screen either.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_HOME, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HOME)));
		activity.onBackPressed();
		assertFalse(activity.isFinishing());

		// An inner class, so it needs the activity as its outer instance; its yes button should
		// finish the screen.
		StartActivity.CustomDialogClass dialog = activity.new CustomDialogClass(activity);
		dialog.show();
		dialog.findViewById(R.id.btn_yes).performClick();
		assertTrue(activity.isFinishing());

		Intent kill = new Intent(RuntimeEnvironment.getApplication(), StartActivity.class).putExtra("kill", 1);
		assertTrue(Robolectric.buildActivity(StartActivity.class, kill).setup().get().isFinishing());
	}

	@Test
	public void comesBackWhenAnotherAppIsOnTop() {
		ActivityController<StartActivity> controller = Robolectric.buildActivity(StartActivity.class).setup();
		StartActivity activity = controller.get();
		ActivityManager.RunningTaskInfo other = new ActivityManager.RunningTaskInfo();
		other.baseActivity = new ComponentName("com.example.other", "com.example.other.Home");
		// The only running task belongs to another app, so pausing should finish this screen and
		// start it again.
		shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
				.setTasks(Collections.singletonList(other));
		controller.pause();

		assertTrue(activity.isFinishing());
		assertEquals(StartActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
