// Stand-in for the Google Mobile Ads SDK: no ad service here; a load fills at once and showing plays the ad through.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
	private AdListener listener;
	private boolean loaded;

	public InterstitialAd(Context context) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		loaded = true;
		listener.onAdLoaded();
	}

	public boolean isLoaded() {
		return loaded;
	}

	/** Shows the ad, which the player then closes. */
	public void show() {
		loaded = false;
		Log.d("InterstitialAd", "shown");
		listener.onAdClosed();
	}
}
