// Stand-in for the Google Mobile Ads SDK: no ad service here; a load fills at once and showing plays the ad through.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailedToLoad(int errorCode) {
	}

	public void onAdClosed() {
	}
}
