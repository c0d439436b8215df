// Stand-in for the iinmobi float-ad SDK (an ad service): shows no float ad.
package com.iinmobi.adsdklib;

import android.content.Context;

public class AdSdk {

	public static void initSdk(Context context) {
	}

	public static void dismissFloat(Context context) {
	}
}
