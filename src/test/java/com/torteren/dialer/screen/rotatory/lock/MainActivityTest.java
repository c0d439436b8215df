/*
 * Robolectric tests for MainActivity, where the rotary dial sets the lock value. A touch at some
 * angle on the ring picks a sector, and if it is held through a check, that sector's value is
 * saved under lockvalue in the default preferences and a dialog confirms it. The kill extra and an
 * off-hook call both close the screen. StartActivityTest reuses turnDial and touchDial, so both
 * screens are driven with the same angles.
 */
package com.torteren.dialer.screen.rotatory.lock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/** Touches the dial at the given angle, counterclockwise from the right, and turns it there. */
	static void turnDial(View dialer, double degrees) {
		// Three seconds of looper time let the hold check fire at least once.
		touchDial(dialer, degrees);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}

	static void touchDial(View dialer, double degrees) {
		// The point lies 50 px from the view's centre; y is subtracted because screen y grows
		// downward, so 90 degrees gives the point straight above the centre.
		float x = (float) (dialer.getWidth() / 2 + 50 * Math.cos(Math.toRadians(degrees)));
		float y = (float) (dialer.getHeight() / 2 - 50 * Math.sin(Math.toRadians(degrees)));
		long now = SystemClock.uptimeMillis();
		// DOWN then MOVE at the same spot with no UP, so the finger stays on the dial.
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE }) {
			dialer.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
		}
	}

	private static int savedValue() {
		// Returns -1 when no value has been saved.
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt("lockvalue", -1);
	}

	@Test
	public void dialHeldOnSectorSavesPasswordAndOkCloses() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		turnDial(activity.findViewById(R.id.imageView_ring), 45);

		// A dial held at 45 degrees gives the value 80.
		assertEquals(80, savedValue());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertFalse(activity.isFinishing());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
		assertEquals(LockScreenService.class.getName(),
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService().getComponent().getClassName());
	}

	@Test
	public void dialSectorsMapToValuesInEveryQuadrant() {
		// 307.5 and 89.5 put the dial on the sector borders 52 and 270
		double[] degrees = { 10, 120, 200, 300, 307.5, 89.5 };
		int[] values = { 70, 0, 30, 50, 50, 90 };
		// A fresh activity for each angle, so each saved value overwrites the last one: 10 gives
		// 70, 120 gives 0, 200 gives 30 and 300 gives 50.
		for (int i = 0; i < degrees.length; i++) {
			MainActivity activity = Robolectric.setupActivity(MainActivity.class);
			turnDial(activity.findViewById(R.id.imageView_ring), degrees[i]);
			assertEquals(values[i], savedValue());
			activity.finish();
		}
	}

	@Test
	public void valueCountsOnlyOnceHeldForATick() {
		View dialer = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.imageView_ring);
		// One second at 10 degrees, then a move to 180 degrees before the check, so 10's value of
		// 70 is never saved.
		touchDial(dialer, 10);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		touchDial(dialer, 180);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(-1, savedValue());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Only after a further second held at 180 degrees is its value of 20 saved.
		assertEquals(20, savedValue());
	}

	@Test
	public void closesOnKillExtraAndWhenCallGoesOffHook() {
		Intent kill = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("kill", 1);
		// A kill extra of 1 makes the activity finish during setup.
		assertTrue(Robolectric.buildActivity(MainActivity.class, kill).setup().get().isFinishing());

		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		assertFalse(activity.isFinishing());
		// Setting the call state notifies the activity's phone-state listener, which should close
		// it.
		shadowOf((TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE))
				.setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void closedScreenSavesNoValue() {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		touchDial(controller.get().findViewById(R.id.imageView_ring), 45);
		// Closing right after the touch must cancel the pending check, so nothing is saved even
		// after three seconds of looper time.
		controller.pause().stop().destroy();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(-1, savedValue());
	}
}
