// Stand-in for the Google Ad Manager interstitial (an ad service): no ad is ever served, so it
// never loads and show() has nothing to show.
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class PublisherInterstitialAd {

	public PublisherInterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(PublisherAdRequest request) {
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isLoaded() {
		// Always false here, whereas the real ad reports true once an ad has loaded.
		return false;
	}

	public void show() {
	}
}
