/*
 * Shows a full-screen lock screen with a rotary dial that unlocks when the dial is held at the
 * value saved under the "lockvalue" preference. Touch events on the dial image turn the finger
 * position into an angle, snap the image to one of ten positions and leave a dial value from 0 to
 * 90, in steps of 10, in checkAngle. A one-second CountDownTimer compares that value on successive
 * ticks and, once it is steady, either plays the grant animation and finishes or shows a denial.
 * onCreate wires the views, sounds, time and battery receivers and a layout listener that scales
 * the dial bitmap. onPause relaunches the activity when another package's task comes to front, and
 * onDestroy releases the receivers, the timer and the players.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

import java.util.List;

/**
 * The AnimationListener callbacks below are empty; the blink animation registers this activity as
 * its listener, so they do nothing.
 */
@SuppressWarnings("deprecation")
public class StartActivity extends Activity implements Animation.AnimationListener {
	/**
	 * Dialog whose yes button finishes the owning activity; a click on any view wired to it also
	 * dismisses the dialog.
	 */
	public class CustomDialogClass extends Dialog implements
			android.view.View.OnClickListener {

		public Activity activity;
		public Dialog dialog;
		public Button  yes, no;

		public CustomDialogClass(Activity a) {
			super(a);
			this.activity = a;
		}

		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			// Must come before setContentView, since window features cannot be requested once
			// content has been added.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			setContentView(R.layout.dialogbox);
			yes = (Button) findViewById(R.id.btn_yes);
			yes.setOnClickListener(this);

		}

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_yes:
				activity.finish();
				break;
			default:
				break;
			}
			// Runs after the switch, so the dialog closes on every click, including after the
			// activity has been asked to finish.
			dismiss();
		}
	}

	private RelativeLayout batteryImg;
	int angle1, angle2, checkangle2;
	int angleNewMove;
	private int dialerHeight, dialerWidth;
	private ImageView greenlight, redlight, power, dialer, lock_handle;
	private boolean isPowerReceiverRegistered, isTimeReceiverRegistered;
	private PowerChangeReceiver powerChangeReceiver;
	/**
	 * Indexed directly by getQuadrant's result (1 to 4), so slot 0 stays false; the touch listener
	 * marks each quadrant the finger has visited.
	 */
	private boolean[] quadrantTouched;
	private TimeChangeReceiver timeChangeReceiver;
	private TextView tvDate, tvTime, tvaccess, tvPower;

	TextView tvval;
	static int addAngles;
	SharedPreferences.Editor editor;
	SharedPreferences preferences;
	MediaPlayer doorLockSound, gearSound, errorSound;
	private static Matrix matrix1;
	Animation animBlink;
	CountDownTimer countDownTimer, countDownTimer1, countDownTimer2;
	static boolean flagSetLock , flagLockSequence1, flagLockSequence2, flagLockSequence3, flagPreviousValue;
	/**
	 * counter gates the timer's check (0 means waiting). counter1 becomes 1 once access is
	 * granted. checkState is set by a finger-down while still locked and cleared after a denial.
	 * timerCount holds the dial value seen on the previous tick.
	 */
	int timerCount, timerCount1 = -1,counter1=0,counter,checkState,checkState1;
	/**
	 * Alternates between true and false across neighbouring dial sectors, so the gear sound plays
	 * only when the finger crosses into another sector.
	 */
	Boolean check = false;
	static int valueSetSequence1, valueSetSequence2, valueSetSequence3, previousValue;
	static boolean flagSetSequence1,flagSetSequence2 , flagSetSequence3;
	/**
	 * After each move event, checkAngle holds the snapped dial value (0, 10, ..., 90) that the
	 * timer compares with the stored lock value.
	 */
	int checkAngle, checkAngle1;
	/**
	 * Static, so the decoded ring bitmap survives activity re-creation and is decoded once per
	 * process; imageScaled is set only after the first layout pass and must exist before
	 * settingMinutesNeedle runs.
	 */
	private static Bitmap imageOriginal, imageScaled;

	/**
	 * Shared by every instance; onCreate resets it because the layout listener post-translates it,
	 * and a leftover translation would otherwise be added to the new one.
	 */
	private static Matrix matrix;

	@Override
	public void onAnimationEnd(Animation animation) {

	}

	@Override
	public void onAnimationRepeat(Animation animation) {

	}

	@Override
	public void onAnimationStart(Animation animation) {

	}

	/**
	 * Returns the touch direction in degrees, counterclockwise from the right of the dial centre,
	 * from 0 to 360. Screen y grows downward, so it is flipped to make up positive. Example: a
	 * touch straight above the centre gives x = 0 and y > 0, which is quadrant 1, and asin(1) =
	 * 90.
	 */
	private double getAngle(double xTouch, double yTouch) {
		double x = xTouch - (dialerWidth / 2d);
		double y = dialerHeight - yTouch - (dialerHeight / 2d);

		switch (getQuadrant(x, y)) {
		case 1:
			return Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		case 2:
		case 3:
			// asin only covers -90 to 90, so quadrants 2 and 3 are mirrored about 180: asin 30
			// gives 150 and asin -30 gives 210.
			return 180 - (Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI);

		case 4:
			// In quadrant 4 asin is negative, so adding 360 maps it into 270 to 360; asin -30
			// yields 330.
			return 360 + Math.asin(y / Math.hypot(x, y)) * 180 / Math.PI;

		default:
			// ignore, does not happen
			return 0;
		}
	}

	/**
	 * Zero counts as positive on both axes, so a point on an axis still gets a quadrant and the
	 * result is always 1 to 4.
	 */
	private static int getQuadrant(double x, double y) {
		if (x >= 0) {
			return y >= 0 ? 1 : 4;
		} else {
			return y >= 0 ? 2 : 3;
		}
	}

	/**
	 * Modal message box titled "Screen Lock". It cannot be cancelled by back or an outside touch,
	 * and OK only closes it. Concatenating with "" turns a null msg into the text "null".
	 */
	public void showAlertDialogue(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Screen Lock");
		alertDialogBuilder.setMessage("" + msg).setCancelable(false)
				.setNegativeButton("OK", null);

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}
	/**
	 * Same dialog, but its Ok button finishes the activity, closing the lock screen.
	 */
	public void showAlertDialogue1(String msg) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setTitle("Screen Lock");
		alertDialogBuilder.setMessage("" + msg).setCancelable(false)
				.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						
						finish();
					}
				});

		AlertDialog alertDialog = alertDialogBuilder.create();
		alertDialog.show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID", true);
		setContentView(R.layout.activity_start);

		// Disables the system keyguard through the deprecated KeyguardLock API, so the platform's
		// own lock screen does not sit over this one.
		KeyguardManager keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
		KeyguardManager.KeyguardLock lock = keyguardManager
				.newKeyguardLock(KEYGUARD_SERVICE);
		lock.disableKeyguard();

		// A launch carrying the int extra "kill" equal to 1 finishes the activity; the rest of
		// onCreate still runs, since finish only schedules the close.
		if (getIntent() != null && getIntent().hasExtra("kill"))
			if (getIntent().getExtras().getInt("kill") == 1)
				finish();

		AdView adView = (AdView) this.findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", " YOUR_APP_ID");
		StartAppAd.showSlider(this);
		animBlink = AnimationUtils.loadAnimation(getApplicationContext(),
				R.anim.blink);
		animBlink.setAnimationListener(this);
		tvval = (TextView) findViewById(R.id.tvval);
		tvTime = (TextView) findViewById(R.id.tv_time);
		tvaccess = (TextView) findViewById(R.id.access);
		tvPower = (TextView) findViewById(R.id.tv_power);
		tvDate = (TextView) findViewById(R.id.tv_date);
		batteryImg = (RelativeLayout) findViewById(R.id.batteryImg);
		redlight = (ImageView) findViewById(R.id.redlight);
		greenlight = (ImageView) findViewById(R.id.greenlight);
		power = (ImageView) findViewById(R.id.power);
		doorLockSound = MediaPlayer.create(this, R.raw.doorlock);
		gearSound = MediaPlayer.create(this, R.raw.gear5);
		errorSound = MediaPlayer.create(this, R.raw.error);

		Typeface font = Typeface.createFromAsset(getAssets(), "digital.ttf");

		tvTime.setTypeface(font);
		tvTime.setTextSize(35);
		tvTime.setTextColor(Color.GREEN);
		tvDate.setTypeface(font);
		tvDate.setTextSize(25);
		tvDate.setTextColor(Color.parseColor("#ffa810"));
		tvPower.setTypeface(font);
		tvPower.setTextColor(Color.WHITE);
		tvPower.setTextSize(22);
		tvaccess.setTypeface(font);
		tvaccess.setTextSize(30);
		tvaccess.setTextColor(Color.WHITE);
		tvval.setTypeface(font);
		tvval.setTextSize(25);
		tvval.setTextColor(Color.CYAN);

		/** Code for setting time start */
		IntentFilter timeFilter = new IntentFilter();
		// ACTION_TIME_TICK fires once a minute, so TimeAndDateSetter below fills the clock right
		// away instead of waiting for the first tick.
		timeFilter.addAction(Intent.ACTION_TIME_TICK);
		timeChangeReceiver = new TimeChangeReceiver(tvTime, tvDate);
		registerReceiver(timeChangeReceiver, timeFilter);
		// Recorded so that onDestroy only unregisters receivers that were actually registered.
		isTimeReceiverRegistered = true;

		TimeAndDateSetter setter = new TimeAndDateSetter(tvTime, tvDate);
		setter.setTimeAndDate();

		/** Code for setting time end */

		/** Code for setting power status start */

		IntentFilter powerFilter = new IntentFilter();
		// ACTION_BATTERY_CHANGED is a sticky broadcast, so the receiver gets the current battery
		// state as soon as it is registered.
		powerFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

		powerChangeReceiver = new PowerChangeReceiver(tvPower, batteryImg,
				power);

		registerReceiver(powerChangeReceiver, powerFilter);
		isPowerReceiverRegistered = true;

		lock_handle = (ImageView) findViewById(R.id.Lock_handle);

		// Works as an endless one-second poller: the very long duration plus the restart in
		// onFinish keep it ticking until it is cancelled on unlock or in onDestroy. Each tick
		// reads the dial value the touch listener left in checkAngle.
		countDownTimer =   new CountDownTimer(100000000, 1000) {

		     public void onTick(long millisUntilFinished) {
		 			if(counter==0){
		 				// the dial must rest near the same value for a tick before it is checked
		 				if(timerCount>=checkAngle-6&&timerCount<=checkAngle+6&&checkState==1){
				 			 
					 			// counter = 1 makes later ticks skip the check until a denial
					 			// resets it; after a grant it stays 1. Dial values are multiples
					 			// of 10, so the ±6 window only accepts the same value twice: 40
					 			// then 40 checks, while 40 then 50 just records 50.
					 			counter++;
		 					tvval.setText(String.valueOf(checkAngle));
		 					
		 					// A missing "lockvalue" reads as -1, which no dial value (0 to 90)
		 					// matches, so every attempt is denied until a value has been saved.
		 					if(preferences.getInt("lockvalue",-1) == checkAngle) {
		 						
		 						countDownTimer.cancel();
		 						// Marks the unlocked state, so later finger-downs set checkState1
		 						// instead of checkState.
		 						counter1=1;
		 						
		 						// Turns the handle 120 degrees about its own centre over 1299 ms;
		 						// with fill-after it stays in the open pose.
		 						RotateAnimation anim = new RotateAnimation(0, 120, Animation.RELATIVE_TO_SELF,0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
								anim.setDuration(1299);
					 			anim.setFillEnabled(true);
					 			anim.setFillAfter(true);
					 			redlight.setBackgroundResource(R.drawable.off);
								greenlight.setBackgroundResource(R.drawable.greenlight);
								tvaccess.clearAnimation();
								tvaccess.setVisibility(View.VISIBLE);
								tvaccess.setText("Access Granted");
								tvaccess.setTextColor(Color.GREEN);
								lock_handle.startAnimation(anim);
								doorLockSound.start();
								
								anim.setAnimationListener(new Animation.AnimationListener() {
									
									@Override
									public void onAnimationStart(Animation animation) {
										
									}
									
									@Override
									public void onAnimationRepeat(Animation animation) {
										
									}
									
									@Override
									public void onAnimationEnd(Animation animation) {
										// The activity closes only when the handle animation ends,
										// so the granted state stays visible until then.
										finish();
									}
								});
		 					
		 						
		 					}else{
		 					greenlight.setBackgroundResource(R.drawable.off);
		 					redlight.setBackgroundResource(R.drawable.redlight);
		 					tvaccess.setVisibility(View.VISIBLE);
							tvaccess.setText("Access Denied");
							tvaccess.setTextColor(Color.RED);
							tvaccess.startAnimation(animBlink);
							errorSound.start();
							// Clearing checkState means a new finger-down is needed before the
							// next check, so a wrong value held still is not denied again every
							// second.
							counter=0;checkState=0;
							}
		 				}else{
		 					// Remembers this tick's value; the next tick checks only if the dial
		 					// is still within 6 of it.
		 					timerCount=checkAngle;
		 				}
		 				
		 			}
		     }

		     public void onFinish() {
		    	 countDownTimer.start();
		     }
		}.start();

		preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		
		editor = preferences.edit();
		
		// addAngles is static and is zeroed for each new instance; checkState starts at 0, so no
		// check runs before the first touch.
		addAngles = 0;
		checkState = 0;
		if (imageOriginal == null) {

			// Load the dial bitmap once

			imageOriginal = BitmapFactory.decodeResource(getResources(),
					R.drawable.graphic_ring);
		}

		if (matrix == null) {

			// Initialize the matrix

			matrix = new Matrix();

		} else {

			matrix.reset();

		}

		quadrantTouched = new boolean[] { false, false, false, false, false };

		dialer = (ImageView) findViewById(R.id.imageView_ring);

		dialer.setOnTouchListener(new MyOnTouchListener());

		// The dial's size is known only after layout, so scaling and centring wait for this
		// callback. The zero check makes the work run once per instance, although the listener
		// stays attached.
		dialer.getViewTreeObserver().addOnGlobalLayoutListener(

		new ViewTreeObserver.OnGlobalLayoutListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() {
				
				if (dialerHeight == 0 || dialerWidth == 0) {
					
					dialerHeight = dialer.getHeight();

					dialerWidth = dialer.getWidth();

					// Resizing

					Matrix resize = new Matrix();

					// Scales both axes by the dial's shorter side over the bitmap's size, so the
					// ring fits as a square. Example: a 600x800 view and a 300x300 bitmap give
					// scale 2, a 600x600 image and a translation of (0, 100).
					resize.postScale((float) Math.min(dialerWidth, dialerHeight) / (float) imageOriginal.getWidth(),

					(float) Math.min(dialerWidth, dialerHeight) / (float) imageOriginal.getHeight());

					imageScaled = Bitmap.createBitmap(imageOriginal,

					0, 0, imageOriginal.getWidth(), imageOriginal.getHeight(),

					resize, false);

					// Translating to the center of the dialer

					float translateX = dialerWidth / 2 - imageScaled.getWidth() / 2;

					float translateY = dialerHeight / 2 - imageScaled.getHeight() / 2;

					matrix.postTranslate(translateX, translateY);

					dialer.setImageBitmap(imageScaled);

					dialer.setImageMatrix(matrix);

				}

			}

		});

	}

	@SuppressWarnings("deprecation")
	private class MyOnTouchListener implements View.OnTouchListener {
		private double startAngle;

		@SuppressWarnings("deprecation")
		@Override
		public boolean onTouch(View v, MotionEvent event) {

			switch (event.getAction()) {

			case MotionEvent.ACTION_DOWN:
				
				// A finger-down arms the timer's check while still locked (counter1 is 0) and sets
				// checkState1 once unlocked.
				if(counter1==0){
					checkState=1;
				}else if(counter1==1){
					checkState1=1;
				}
				startAngle = getAngle(event.getX(), event.getY());
				
				break;

			case MotionEvent.ACTION_MOVE:

				double currentAngle = getAngle(event.getX(), event.getY());

				// rotateDialer snaps the image using the previous event's angle, not the current
				// one; the first argument is the change since that event.
				rotateDialer((float) (startAngle - currentAngle),(int) startAngle);

				startAngle = currentAngle;
				// Turns the counterclockwise angle into a clockwise one: a touch straight above
				// the centre (90) gives 270, which lies in the sector worth 90.
				int touchAngle = (int) (360 - currentAngle);
				
				angleNewMove = ((int) currentAngle);
				// tvval shows this conversionAngles result during the move; the sector chain below
				// then overwrites checkAngle with the snapped dial value.
				checkAngle = conversionAngles(touchAngle);
				
				tvval.setText(String.valueOf(checkAngle));
				// each sector maps to a dial value; the sound plays when the sector changes
				if ((touchAngle >= 341 && touchAngle <= 360)
						|| (touchAngle >= 0 && touchAngle < 17)) {

					tvval.setText(String.valueOf(checkAngle));

					if (!check) {
						gearSound.start();
					}
					check = true;
					
					// Sectors are about 36 degrees wide and run clockwise from the right: 341 to
					// 16 is 70, then 60, 50, 40, 30, 20, 10, 0, 90 (270 to 304) and 80 (305 to
					// 340). Each sector tests check the opposite way to its neighbours, so the
					// sound fires once per crossing.
					checkAngle=70;checkAngle1=70;
				} else if (touchAngle < 52 && touchAngle > 16) {

					tvval.setText(String.valueOf(checkAngle));
					if (check) {

						gearSound.start();
					}
					check = false;
					
					checkAngle=60;checkAngle1=60;

				} else if (touchAngle < 89 && touchAngle >= 52) {
					tvval.setText(String.valueOf(checkAngle));
					if (!check) {
						gearSound.start();
					}
					check = true;
					checkAngle1=50;checkAngle=50;
				}

				else if (touchAngle < 125 && touchAngle >= 89) {
					tvval.setText(String.valueOf(checkAngle));
					if (check) {
						gearSound.start();
					}
					check = false;
					checkAngle=40;checkAngle1=40;
				}

				else if (touchAngle < 161 && touchAngle >= 125) {
					tvval.setText(String.valueOf(checkAngle));
					if (!check) {
						gearSound.start();
					}
					check = true;checkAngle=30;checkAngle1=30;
				}

				else if (touchAngle < 197 && touchAngle >= 161) {
					tvval.setText(String.valueOf(checkAngle));
					if (check) {
						gearSound.start();
					}
					check = false;
					checkAngle=20;checkAngle1=20;

				} else if (touchAngle < 233 && touchAngle >= 197) {
					tvval.setText(String.valueOf(checkAngle));
					if (!check) {
						gearSound.start();
					}
					check = true;checkAngle=10;checkAngle1=10;
				}

				else if (touchAngle < 270 && touchAngle >= 233) {
					tvval.setText(String.valueOf(checkAngle));
					if (check) {
						gearSound.start();
					}
					check = false;
					checkAngle=0;checkAngle1=0;
				}

				else if (touchAngle < 305 && touchAngle >= 270) {
					tvval.setText(String.valueOf(checkAngle));
					if (!check) {

						gearSound.start();
					}
					check = true;checkAngle=90;checkAngle1=90;
				}

				else if (touchAngle < 341 && touchAngle >= 305) {
					tvval.setText(String.valueOf(checkAngle));
					if (check) {

						gearSound.start();
					}
					check = false;
					checkAngle=80;
					checkAngle1=80;
				}

				break;

			}

			// Recomputes the quadrant from the raw coordinates on every event type, using integer
			// halves of the view size as the centre.
			quadrantTouched[getQuadrant(event.getX() - (dialerWidth / 2),dialerHeight - event.getY() - (dialerHeight / 2))] = true;
			
			// Returning true consumes the gesture, so later move events keep arriving.
			return true;
		}

	}

	// convert a user touch input variable to actual angle of rotation of
	// the dialer

	private int conversionAngles(int face) {

		// For face below 90 the result is 90 - face; from 90 to 359 every branch reduces to 450 -
		// face. Examples: face 100 gives 350, face 270 gives 180. A face of 360 or more, or a
		// negative one, matches no branch and returns 0.
		int currentAngleNew1 = 0;
		if ((face >= 0) && (face < 90)) {
			currentAngleNew1 = (90 - ((face)));
		} else if ((face >= 90) && (face < 180)) {
			currentAngleNew1 = (360 - ((face - 90)));
		} else if ((face >= 180) && (face < 270)) {
			currentAngleNew1 = (270 - ((face - 180)));
		} else if ((face >= 270) && (face < 360)) {
			currentAngleNew1 = (360 - (face) + 90);
		}

		return currentAngleNew1;

	}

	// rotate the dialer image about its center to the given angle

	private void settingMinutesNeedle(int angleMoveNew) {

		// Builds a fresh matrix on each call, so the rotation is absolute rather than added up:
		// the image is centred as in the layout listener, then turned by angleMoveNew degrees
		// about the view centre.
		matrix1 = new Matrix();

		float translateX = dialerWidth / 2 - imageScaled.getWidth() / 2;

		float translateY = dialerHeight / 2 - imageScaled.getHeight() / 2;

		matrix1.postTranslate(translateX, translateY);

		dialer.setImageBitmap(imageScaled);

		dialer.setImageMatrix(matrix1);

		// Positive degrees turn the image clockwise on screen, because the y axis points down.
		matrix1.postRotate(angleMoveNew, dialerWidth / 2, dialerHeight / 2);

		dialer.setImageMatrix(matrix1);

	}

	/**
	 * Snaps the ring to one of ten 36-degree steps. angleMove is converted and rounded up to the
	 * end of its band; for example, angleMove 30 converts to 60 and turns the image to 72. A
	 * converted 360 (from angleMove 90) matches no band, so the image keeps its last position.
	 */
	private void rotateDialer(float degrees, int angleMove) {

		// currentAngleNew is used for finding the current face value on the
		// dialer

		int currentAngleNew1 = conversionAngles(angleMove);

		// depending upon angle rotate the dialer

		if ((currentAngleNew1 < 36) && (currentAngleNew1 >= 0)) {

			settingMinutesNeedle(36);

		} else if ((currentAngleNew1 >= 36) && (currentAngleNew1 < 72)) {

			settingMinutesNeedle(72);

		}

		else if ((currentAngleNew1 >= 72) && (currentAngleNew1 < 108)) {

			settingMinutesNeedle(108);

		} else if ((currentAngleNew1 >= 108) && (currentAngleNew1 < 144)) {

			settingMinutesNeedle(144);

		} else if ((currentAngleNew1 >= 144) && (currentAngleNew1 < 180)) {

			settingMinutesNeedle(180);

		}

		else if ((currentAngleNew1 >= 180) && (currentAngleNew1 < 216)) {

			settingMinutesNeedle(216);

		}

		else if ((currentAngleNew1 >= 216) && (currentAngleNew1 < 252)) {

			settingMinutesNeedle(252);

		}

		else if ((currentAngleNew1 >= 252) && (currentAngleNew1 < 288)) {

			settingMinutesNeedle(288);

		}

		else if ((currentAngleNew1 >= 288) && (currentAngleNew1 < 324)) {

			settingMinutesNeedle(324);

		}

		else if ((currentAngleNew1 >= 324) && (currentAngleNew1 < 360)) {

			settingMinutesNeedle(360);

		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// swallow every key while the lock screen is shown
		switch (event.getKeyCode()) {
		default:
			// Returning true marks the key as handled, so the activity's default key handling is
			// skipped.
			return true;
		}
	}

	@Override
	public void onBackPressed() {

	}

	@Override
	public boolean onMenuOpened(int featureId, Menu menu) {
		// Returning false keeps the options panel from opening.
		return false;
	}

	/**
	 * Compares the package of the base activity of the most recent task with this app's package; a
	 * different package means another app is in front. An empty task list or any exception leaves
	 * the result false.
	 */
	public boolean isApplicationSentToBackground(Context context) {
		boolean sentToBackground = false;
		try {
			ActivityManager activityManager = (ActivityManager) context
					.getSystemService(Context.ACTIVITY_SERVICE);
			List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
			if (!tasks.isEmpty()) {
				ComponentName topActivity = tasks.get(0).baseActivity;
				if (!topActivity.getPackageName().equals(context.getPackageName())) {
					sentToBackground = true;
				} else {
					sentToBackground = false;
				}
			}

		} catch (Exception e) {
			e.toString();
		}

		return sentToBackground;
	}

	@Override
	public boolean onSearchRequested() {
		return false;
	}

	@Override
	public void onPause() {
		// When another package's task is in front, this instance finishes and a fresh copy starts
		// without a transition animation, bringing the lock screen back.
		if (isApplicationSentToBackground(StartActivity.this)) {
			finish();

			Intent i = new Intent(getApplicationContext(),
					StartActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
			startActivity(i);
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering a receiver that was never registered throws an IllegalArgumentException,
		// hence the flag checks.
		if (isTimeReceiverRegistered) {
			unregisterReceiver(timeChangeReceiver);
		}
		if (isPowerReceiverRegistered) {
			unregisterReceiver(powerChangeReceiver);
		}
		// Cancelling is required because onFinish restarts the timer, which would otherwise keep
		// running after the activity is gone.
		countDownTimer.cancel();
		// Releases the three MediaPlayer instances created in onCreate.
		doorLockSound.release();
		gearSound.release();
		errorSound.release();

	}

}
