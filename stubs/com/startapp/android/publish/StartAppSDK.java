// Stand-in for the StartApp SDK set-up (an ad service): no network, nothing to set up.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {

	public static void init(Context context, String developerId, String appId, boolean returnAds) {
	}
}
