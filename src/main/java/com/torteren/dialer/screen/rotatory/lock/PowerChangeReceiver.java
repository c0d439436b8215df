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
	private RelativeLayout imageView;
	private ImageView imageView2;
	private int[] imageArray = { R.drawable.bet_1, R.drawable.bet_2, R.drawable.bet_3, R.drawable.bet_4, R.drawable.bet_5, R.drawable.bet_6, R.drawable.bet_7,
			R.drawable.bet_8, R.drawable.bet_9, R.drawable.bet_10 };
	CountDownTimer object;
	Context context;

	public PowerChangeReceiver(TextView tvPower, RelativeLayout imageView, ImageView imageView2) {
		this.tvPower = tvPower;
		this.imageView = imageView;
		this.imageView2 = imageView2;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		this.context = context;
		String actionString = intent.getAction();
		if (actionString.equals(Intent.ACTION_BATTERY_CHANGED)) {
			int level = intent.getIntExtra("level", 0);
			String battery_level = level + "%";
			tvPower.setText(battery_level);
			int batteryPercentage = level / 10;
		
			// levels below 10 map to the first image
			if (level >= 10) {
				batteryPercentage = (level / 10) - 1;

			}
			if (PowerUtil.isConnected(context)) {
				imageView2.setVisibility(View.VISIBLE);

				if (level == 100) {
					imageView.setBackgroundResource(R.drawable.bet_10);
				}

				else {
					animationFunction();

				}

			}

			else {
				imageView2.setVisibility(View.GONE);
				imageView.setBackgroundResource(imageArray[batteryPercentage]);

			}

		}

	}

	void animationFunction() {
		imageView.setBackgroundResource(R.anim.movie);

		AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();

		anim.start();

	}

}
