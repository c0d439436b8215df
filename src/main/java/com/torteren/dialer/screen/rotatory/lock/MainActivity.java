/*
 * Shows a rotary dial over the lock screen and turns the user's dial gesture into a password
 * number. Touch events convert the finger position to an angle around the dial centre, snap the
 * ring image to one of ten 36-degree sectors and store a number from 0 to 90 in checkAngle. A
 * one-second timer compares checkAngle with its value one tick earlier. Once they match after a
 * touch, it saves the number as "lockvalue" and shows a dialog that closes the activity. The
 * screen also closes when a call goes off hook.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.KeyguardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.iinmobi.adsdklib.AdSdk;
import com.ad.controller.handlers.AdController;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {

	/**
	 * Kept static, so the same matrix is shared across instances; onCreate resets it before the
	 * layout callback adds the centring translation.
	 */
	private static Matrix matrix;
	private static Matrix matrix1;

	// imageOriginal is the original image and imageScaled is the
	// image to be shown finally on the screen after scaling
	private static Bitmap imageOriginal, imageScaled;

	private ImageView dialer;
	/**
	 * Indexed by getQuadrant, which returns 1 to 4, so five slots are needed and slot 0 is never
	 * set.
	 */
	private boolean[] quadrantTouched;

	/**
	 * counter1 is 0 before a password is saved and 1 afterwards, switching what a touch-down
	 * marks; counter stops the timer's check after the first save.
	 */
	int angle1, counter1 = 0, counter, angle2;
	static boolean flagLockSequence1;
	static boolean flagLockSequence2;
	static boolean flagLockSequence3;

	static boolean flagPreviousValue = false, flagSetLock;
	static boolean flagSetSequence1, flagSetSequence2, flagSetSequence3;
	static int valueSetSequence1, valueSetSequence2, valueSetSequence3;
	static int previousValue;
	private int dialerWidth, dialerHeight;
	static int addAngles;
	SharedPreferences preferences;
	SharedPreferences.Editor editor;
	AppLockerPreference appLockerPreference;
	int checkAngle;
	int checkAngle1;
	/**
	 * Set to 1 by a touch before any save; the timer saves only while it is 1.
	 */
	int checkState;
	int checkState1;
	TextView password;
	/**
	 * timerCount holds checkAngle as sampled on the previous timer tick.
	 */
	int checkangle2, timerCount, timerCount1 = -1;
	int angleNewMove;
	private StartAppAd startAppAd = new StartAppAd(this);
	CountDownTimer countDownTimer, countDownTimer1, countDownTimer2;
	StateListener phoneStateListener;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AdSdk.initSdk(this);
		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_main);
		// Lets the window appear above the lock screen, full screen, and keeps the display on
		// while it is shown.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_FULLSCREEN
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		// Disables the system keyguard while this screen is in use.
		KeyguardManager keyGuardManager = (KeyguardManager) getSystemService(Activity.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock keyguardLock = keyGuardManager.newKeyguardLock("keyguard");
		keyguardLock.disableKeyguard();
		AdView mAdView = (AdView) findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", " YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);
		AdController adController = new AdController(MainActivity.this, "YOUR_AD_SECTION_ID");
		adController.loadAd();
		// A kill extra of 1 closes the activity; finish() only schedules this, so the rest of
		// onCreate still runs.
		if (getIntent()!=null) {
		if (getIntent().hasExtra("kill") && getIntent().getExtras().getInt("kill") == 1) {
			finish();
		}
		}
		// Any failure starting the service or registering for call states is swallowed, so dial
		// setup continues.
		try {
			startService(new Intent(this, LockScreenService.class));
			phoneStateListener = new StateListener();
			TelephonyManager telephonyManager = ((TelephonyManager) this.getSystemService(TELEPHONY_SERVICE));
			telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		} catch (Exception e) {
		}

		password = (TextView) findViewById(R.id.make_Pasword);
		Typeface tf = Typeface.createFromAsset(getAssets(), "digital.ttf");
		password.setTypeface(tf);
		password.setTextSize(30);
		password.setTextColor(Color.GREEN);
		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = preferences.edit();
		appLockerPreference = new AppLockerPreference(this);
		// Ticks every 1000 ms over 100,000,000 ms and restarts itself in onFinish, so it runs
		// until cancelled in onDestroy.
		countDownTimer = new CountDownTimer(100000000, 1000) {

			@Override
			public void onTick(long millisUntilFinished) {

				if (counter == 0) {

					// checkAngle only ever holds multiples of 10, so the ±6 window accepts just
					// the same number. For example, a touch followed by no change between two
					// ticks (timerCount 40, checkAngle 40) saves 40.
					if (timerCount >= checkAngle - 6 && timerCount <= checkAngle + 6 && checkState == 1) {

							counter++;
							showAlertDialogue("Password has been Reset\nYour new dialer password is : " + checkAngle);
							checkangle2 = checkAngle;
							editor.putInt("lockvalue", checkAngle);
							editor.commit();
							countDownTimer.cancel();
							counter1 = 1;

					} else {

						// Sample the current number so the next tick compares against it.
						timerCount = checkAngle;
					}

				}

			}

			@Override
			public void onFinish() {
				countDownTimer.start();

			}
		}.start();
		// addAngles is static and would otherwise carry over from an earlier instance; both values
		// are reset for this one.
		addAngles = 0;
		checkState = 0;

		// imageOriginal is the original image
		if (imageOriginal == null) {
			// Decoded once per process, because the field is static.
			imageOriginal = BitmapFactory.decodeResource(this.getResources(), R.drawable.graphic_ring);
		}

		if (matrix == null) {
			matrix = new Matrix();
		} else {
			matrix.reset();
		}

		// Boolean variable to remember the quadrants in which a user has touched
		// the dial
		quadrantTouched = new boolean[] { false, false, false, false, false };

		dialer = (ImageView) findViewById(R.id.imageView_ring);
		dialer.setOnTouchListener(new MyOnTouchListener());

		ViewTreeObserver vto = dialer.getViewTreeObserver();

		// Layout can run many times; the zero check on the stored size limits scaling and centring
		// to the first pass with a measured view.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// Height and Width of the dial; the image is scaled to the
				// smaller of the two
				if (dialerHeight == 0 || dialerWidth == 0) {
					dialerHeight = dialer.getHeight();
					dialerWidth = dialer.getWidth();
					Matrix resize = new Matrix();
					// Scales both axes by the smaller view side over the image size, so the ring
					// fits a square. For example, a 480x800 view and a 600x600 image scale by 0.8
					// to 480x480.
					resize.postScale((float) Math.min(dialerWidth, dialerHeight) / (float) imageOriginal.getWidth(),
							(float) Math.min(dialerWidth, dialerHeight) / (float) imageOriginal.getHeight());
					imageScaled = Bitmap.createBitmap(imageOriginal, 0, 0, imageOriginal.getWidth(), imageOriginal.getHeight(), resize,
							false);

					// Translating the dial image so as to make it center of
					// the view
					final float centerX = dialerWidth / 2 - (imageScaled.getWidth() / 2);
					// Integer halves are taken before the float conversion; in the example above,
					// centerX = 240 - 240 = 0 and centerY = 400 - 240 = 160.
					final float centerY = dialerHeight / 2 - (imageScaled.getHeight() / 2);

					matrix.postTranslate(centerX, centerY);
					dialer.setImageBitmap(imageScaled);
					dialer.setImageMatrix(matrix);

				}
			}
		});

	}

	

	/**
	 * Shows a dialog that back or an outside touch cannot cancel; its OK button only dismisses it.
	 */
	public void showAlertDialogue1(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Password Settings");
		alertDialogBuilder.setMessage("" + message).setCancelable(false)
				.setNegativeButton("OK", null);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();

	}
	/**
	 * Same dialog, but Ok finishes the activity, which is how the screen closes after a password
	 * is saved.
	 */
	public void showAlertDialogue(String message) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Password Settings");
		alertDialogBuilder.setMessage("" + message).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						finish(); // Back to the previous Activity
					}
				});
		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	/**
	 * Turns a counterclockwise angle from the positive x-axis into a clockwise angle from the top,
	 * equal to (450 - a) mod 360 with 0 given as 360. For example, 45 → 45, 100 → 350, 200 → 250,
	 * 300 → 150 and 90 → 360. Inputs outside 0 to 359 give 0.
	 */
	private int conversionAngles(int currentAngle) {
		int currentAngleNew = 0;
		int exactangle = 360;
		if (currentAngle >= 0 && currentAngle < 90) {

			currentAngleNew = exactangle / 4 - currentAngle;

		} else if (currentAngle >= 90 && currentAngle < 180) {

			currentAngleNew = exactangle - (currentAngle - (exactangle / 4));

		} else if (currentAngle >= 180 && currentAngle < 270) {
			currentAngleNew = ((exactangle / 4) * 3) - (currentAngle - (exactangle / 2));
		} else if (currentAngle >= 270 && currentAngle < 360) {
			currentAngleNew = exactangle - currentAngle + (exactangle / 4);
		}
		return currentAngleNew;
	}

	/**
	 * Builds the matrix from scratch each call: it centres the scaled ring, then rotates it by
	 * angle about the view centre, so repeated calls do not compound. It needs imageScaled and the
	 * dialer size, which exist only after the first layout pass.
	 */
	private void settingMinutesNeedle(int angle) {
		// Instantly sets the angle of the arrow to same as angle

		matrix1 = new Matrix();

		final float centerX = dialerWidth / 2 - (imageScaled.getWidth() / 2);
		final float centerY = dialerHeight / 2 - (imageScaled.getHeight() / 2);

		matrix1.postTranslate(centerX, centerY);
		dialer.setImageBitmap(imageScaled);
		dialer.setImageMatrix(matrix1);
		matrix1.postRotate(angle, (dialerWidth / 2), (dialerHeight / 2));
		dialer.setImageMatrix(matrix1);

	}

	/**
	 * Snaps the ring to the end of the 36-degree band holding the converted angle; for example,
	 * angle 100 converts to 350 and snaps to 360. A converted value of 360 matches no band and
	 * leaves the image as is.
	 */
	private void rotateDialer(float degrees, int angle) {
		int numbers = conversionAngles(angle);
		if (numbers < 36 && numbers >= 0) {
			settingMinutesNeedle(36);
		}

		else if (numbers >= 36 && numbers < 72) {
			settingMinutesNeedle(72);
		}

		else if (numbers >= 72 && numbers < 108) {
			settingMinutesNeedle(108);
		}

		else if (numbers >= 108 && numbers < 144) {
			settingMinutesNeedle(144);
		}

		else if (numbers >= 144 && numbers < 180) {
			settingMinutesNeedle(180);
		}

		else if (numbers >= 180 && numbers < 216) {
			settingMinutesNeedle(216);
		}

		else if (numbers >= 216 && numbers < 252) {
			settingMinutesNeedle(252);
		}

		else if (numbers >= 252 && numbers < 288) {
			settingMinutesNeedle(288);
		}

		else if (numbers >= 288 && numbers < 324) {
			settingMinutesNeedle(324);
		}

		else if (numbers >= 324 && numbers < 360) {
			settingMinutesNeedle(360);
		}

	}

	/**
	 * Moves the origin to the dial centre with y pointing up and returns degrees counterclockwise
	 * from the right, 0 to 360. asin gives -90 to 90, so quadrants 2 and 3 use 180 minus it and
	 * quadrant 4 adds 360. A touch straight above the centre gives 90, straight left 180 and
	 * straight below 270.
	 */
	private double getAngle(double xTouch, double yTouch) {
		double x = xTouch - (dialerWidth / 2d);
		double y = dialerHeight - yTouch - (dialerHeight / 2d);

		switch (getQuadrant(x, y)) {
		case 1:
			return ((Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI));
		case 2:
		case 3:
			return (180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI));
		case 4:
			return (360 + (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI));
		default:
			return 0;
		}
	}

	/*
	 * Now in which quarter or quadrant your rotatory dial is ?
	 * 
	 * Simple if x > 0 and y > 0 it is in first quadrant It makes angle like 0 <
	 * angle < 90 When x < 0, and y > 0 then ?? it is in second quadrant,it make
	 * angle like 90 < angle < 180 And when x < 0 and y < 0 i.e. it is in third
	 * quadrant giving 180 < angle < 270 And at last x > 0 and y < 0 which is
	 * fourth quadrant where 270 < angle < 360
	 */

	private static int getQuadrant(double x, double y) {
		// Points on an axis go to the side that is not negative: (0,0) and (0,5) give 1, (-3,0)
		// gives 2, (0,-2) gives 4.
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	private class MyOnTouchListener implements View.OnTouchListener {
		private double startAngle;

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Before any save, the touch arms the timer's save check; after a save, it marks
				// checkState1 instead.
				if (counter1 == 0) {
					checkState = 1;
				}

				else if (counter1 == 1) {
					checkState1 = 1;
				}
				startAngle = getAngle(event.getX(), event.getY());

				break;
			case MotionEvent.ACTION_MOVE:
				double currentAngle = getAngle(event.getX(), event.getY());
				// The snap uses the angle from the previous event, and startAngle then advances to
				// the current one.
				rotateDialer((float) (startAngle - currentAngle), (int) startAngle);
				startAngle = currentAngle;

				// here correct angle of dial is found
				int angle = (int) (360 - currentAngle);
				angleNewMove = (int) currentAngle;
				checkAngle = angle;

				// The angle is first flipped to grow clockwise, then each 36-degree band maps to a
				// number from 0 to 90 in steps of 10. A finger straight above the centre gives
				// currentAngle 90, angle 270 and number 90; straight right gives angle 360 and
				// number 70.
				if ((angle >= 341 && angle <= 360) || (angle >= 0 && angle < 17)) {

					checkAngle = 70;
					checkAngle1 = 70;
				}

				else if (angle < 52 && angle > 16) {
					checkAngle = 60;
					checkAngle1 = 60;
				}

				else if (angle < 89 && angle >= 52) {
					checkAngle1 = 50;
					checkAngle = 50;
				}

				else if (angle < 125 && angle >= 89) {
					checkAngle = 40;
					checkAngle1 = 40;
				}

				else if (angle < 161 && angle >= 125) {
					checkAngle = 30;
					checkAngle1 = 30;
				}

				else if (angle < 197 && angle >= 161) {
					checkAngle = 20;
					checkAngle1 = 20;
				}

				else if (angle < 233 && angle >= 197) {
					checkAngle = 10;
					checkAngle1 = 10;
				}

				else if (angle < 270 && angle >= 233) {
					checkAngle = 0;
					checkAngle1 = 0;
				}

				else if (angle < 305 && angle >= 270) {
					checkAngle = 90;
					checkAngle1 = 90;
				}

				else if (angle < 341 && angle >= 305) {
					checkAngle = 80;
					checkAngle1 = 80;
				}
				break;

			default:
				break;
			}
			// Runs for every action, including down and up, and always yields 1 to 4, which fits
			// the five-slot array.
			int quadrant = getQuadrant(event.getX() - (dialerWidth / 2), dialerHeight - event.getY() - (dialerHeight / 2));

			quadrantTouched[quadrant] = true;
			// Returning true keeps the rest of the gesture's events coming to this listener.
			return true;
		}

	}

	/**
	 * Closes the screen once a call goes off hook, so an active call is not held behind the dial.
	 */
	class StateListener extends PhoneStateListener {

		@Override
		public void onCallStateChanged(int state, String incomingNumber) {
			super.onCallStateChanged(state, incomingNumber);
			switch (state) {

			case TelephonyManager.CALL_STATE_OFFHOOK:

				System.out.println("call Activity off hook");
				finish();
				break;
			default:
				break;
			}

		}
	}

	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		super.onBackPressed();
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}
 
	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdSdk.dismissFloat(this);
		// Stops the endless timer and unregisters the call listener with LISTEN_NONE, so neither
		// keeps calling into the destroyed activity.
		countDownTimer.cancel();
		if (phoneStateListener != null)
			((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);

	}
}
