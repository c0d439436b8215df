/*
 * Instances are made from a Context, and the class keeps no state.
 */
package com.torteren.dialer.screen.rotatory.lock;

import android.content.Context;

public class AppLockerPreference {

	public AppLockerPreference(Context context) {
	}
}
