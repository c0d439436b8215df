/*
 * Writes the current time and the medium-length date into two TextViews, using each view's context
 * for the locale and the 12- or 24-hour setting.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.text.format.DateFormat;
import android.widget.TextView;

import java.util.Date;

public class TimeAndDateSetter {
	private TextView tvTime, tvDate;

	public TimeAndDateSetter(TextView tvTime, TextView tvDate) {
		this.tvTime = tvTime;
		this.tvDate = tvDate;
	}

	public void setTimeAndDate() {
		Date now = new Date();
		tvTime.setText(DateFormat.getTimeFormat(tvTime.getContext()).format(now));
		tvDate.setText(DateFormat.getMediumDateFormat(tvDate.getContext()).format(now));
	}
}
