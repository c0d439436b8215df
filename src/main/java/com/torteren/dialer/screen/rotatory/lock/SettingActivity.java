/*
 * Settings screen for the lock feature: on creation it starts several ad networks, then binds a
 * checkbox and a reset row. The checkbox state is stored under checkboxPref in the
 * SettingPreference file. The first toggle opens MainActivity with whichactivity set to 1st and
 * sets firstvalue. Later toggles start or stop LockScreenService to match. The reset row opens
 * MainActivity with whichactivity set to 2nd.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherInterstitialAd;
import com.iinmobi.adsdklib.AdSdk;
import com.ad.controller.handlers.AdController;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class SettingActivity extends Activity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	RelativeLayout doorView;
	RelativeLayout password;
	RelativeLayout barview;
	RelativeLayout resetPassword;
	RelativeLayout relativeopenscreenlock;
	RelativeLayout themeselect;
	ImageView sound;
	CheckBox openscreenlock;
	Boolean lockEnabled;
	SharedPreferences prefs;
	int againCheck = 0;
	private PublisherInterstitialAd interstitialAd;

	/**
	 * Built with this activity during field initialization; onResume and back presses are
	 * forwarded to it below.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		AdSdk.initSdk(this);

		StartAppSDK.init(this, "YOUR_STARTAPP_DEVELOPER_ID", "YOUR_STARTAPP_APP_ID", true);
		setContentView(R.layout.activity_setting);

		AdView adView = (AdView) this.findViewById(R.id.adView);
		adView.loadAd(new AdRequest.Builder().build());

		StartAppAd.init(this, "YOUR_STARTAPP_DEVELOPER_ID", " YOUR_STARTAPP_APP_ID");
		StartAppAd.showSlider(this);

		AdController adController = new AdController(this, "YOUR_AD_CONTROLLER_ID");
		adController.loadAd();

		InterstitialAdmob();

		// Both keys this screen uses, checkboxPref and firstvalue, live in this private
		// preferences file.
		prefs = getSharedPreferences("SettingPreference", MODE_PRIVATE);

		barview = (RelativeLayout) findViewById(R.id.barview);
		this.relativeopenscreenlock = (RelativeLayout) findViewById(R.id.openscreenlock);
		this.openscreenlock = (CheckBox) findViewById(R.id.checkBox1);
		this.resetPassword = (RelativeLayout) findViewById(R.id.reset);
		this.resetPassword.setOnClickListener(this);
		this.openscreenlock.setOnCheckedChangeListener(this);
		// The listener is already attached, so setChecked calls onCheckedChanged when the saved
		// value differs from the box's current state. That call writes checkboxPref again with the
		// same value and, once firstvalue is set, re-applies the service state.
		this.lockEnabled = this.prefs.getBoolean("checkboxPref", false);
		this.openscreenlock.setChecked(this.lockEnabled);

	}

	/**
	 * Requests an interstitial and shows it from the load callback, so it appears as soon as
	 * loading finishes rather than at a chosen moment.
	 */
	public void InterstitialAdmob() {

		interstitialAd = new PublisherInterstitialAd(this);
		interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		interstitialAd.loadAd(new PublisherAdRequest.Builder().build());

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		});

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.checkBox1:
			// firstvalue stays false until the else branch below writes true. The very first
			// toggle therefore only opens MainActivity and saves the choice, without starting or
			// stopping the service.
			boolean firstvalue = prefs.getBoolean("firstvalue", false);

			if (firstvalue) {
				SharedPreferences.Editor checkboxEditor = this.prefs.edit();
				checkboxEditor.putBoolean("checkboxPref", isChecked);
				checkboxEditor.commit();
				// Runs after the commit because turnOnOffLockScreen reads checkboxPref back from
				// prefs instead of taking isChecked.
				turnOnOffLockScreen();

			} else {

				Intent intent = new Intent(getApplicationContext(),
						MainActivity.class);
				intent.putExtra("whichactivity", "1st");
				startActivity(intent);
				SharedPreferences.Editor checkboxEditor = this.prefs.edit();
				checkboxEditor.putBoolean("checkboxPref", isChecked);
				checkboxEditor.commit();

				// firstvalue is committed only after MainActivity has been started, so every later
				// toggle takes the branch above.
				SharedPreferences.Editor editor = this.prefs.edit();
				editor.putBoolean("firstvalue", true);
				editor.commit();
			}

			break;
		}
	}

	/**
	 * The service follows the stored flag: true starts LockScreenService and false stops it. The
	 * result depends on checkboxPref having been committed first.
	 */
	public void turnOnOffLockScreen() {
		if (prefs.getBoolean("checkboxPref", false)) {
			Intent startLockScreen = new Intent(SettingActivity.this,
					LockScreenService.class);
			startService(startLockScreen);
		} else {
			Intent startLockScreen = new Intent(SettingActivity.this,
					LockScreenService.class);
			stopService(startLockScreen);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
	}

	@Override
	public void onBackPressed() {
		startAppAd.onBackPressed();
		// Ends this screen before the default back handling runs.
		finish();
		super.onBackPressed();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reset:

			Intent intent = new Intent(getApplicationContext(),
					MainActivity.class);
			intent.putExtra("whichactivity", "2nd");
			startActivity(intent);

			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismisses the floating ad tied to this activity before it is destroyed.
		AdSdk.dismissFloat(this);
		super.onDestroy();
	}

}
