/*
 * Updates a battery display from battery-changed broadcasts. It writes the percentage into the
 * text view. While charging, it shows the plug icon and a frame animation, or the full image at
 * 100%. Otherwise it hides the icon and picks one of ten level images. The views come through the
 * constructor, and there is no no-argument constructor, so the receiver has to be registered in
 * code that holds those views.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PowerChangeReceiver extends BroadcastReceiver {
	private TextView tvPower;
	private RelativeLayout batteryImg;
	private ImageView power;
	private int[] imageArray = { R.drawable.bet_1, R.drawable.bet_2, R.drawable.bet_3, R.drawable.bet_4, R.drawable.bet_5, R.drawable.bet_6, R.drawable.bet_7,
			R.drawable.bet_8, R.drawable.bet_9, R.drawable.bet_10 };
	CountDownTimer object;
	Context context;

	public PowerChangeReceiver(TextView tvPower, RelativeLayout batteryImg, ImageView power) {
		this.tvPower = tvPower;
		this.batteryImg = batteryImg;
		this.power = power;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String actionString = intent.getAction();
		if (actionString.equals(Intent.ACTION_BATTERY_CHANGED)) {
			// A missing extra reads as 0, which selects the first image.
			int level = intent.getIntExtra("level", 0);
			String batteryLevel = level + "%";
			tvPower.setText(batteryLevel);
			int imageIndex = level / 10;
		
			// levels below 10 map to the first image
			if (level >= 10) {
				// Levels 0 to 19 map to index 0, and each later ten to the next index. For
				// example, 57 gives 5 - 1 = 4 (bet_5), and 100 gives 9 (bet_10).
				imageIndex = (level / 10) - 1;

			}
			if (PowerUtil.isConnected(context)) {
				power.setVisibility(View.VISIBLE);

				// A full battery shows the static full image instead of the charging animation.
				if (level == 100) {
					batteryImg.setBackgroundResource(R.drawable.bet_10);
				}

				else {
					animationFunction();

				}

			}

			else {
				power.setVisibility(View.GONE);
				batteryImg.setBackgroundResource(imageArray[imageIndex]);

			}

		}

	}

	void animationFunction() {
		// The resource is set as a background and cast to AnimationDrawable, so it has to be a
		// frame animation; start() runs on every broadcast received while charging below 100%.
		batteryImg.setBackgroundResource(R.anim.movie);

		AnimationDrawable anim = (AnimationDrawable) batteryImg.getBackground();

		anim.start();

	}

}
