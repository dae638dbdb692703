// Stand-in for the Google Mobile Ads SDK: no ad service here; a load fills at once and showing plays the ad through.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
	private AdListener listener;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
	}

	public void setAdUnitId(String adUnitId) {
	}

	public void setAdListener(AdListener adListener) {
		listener = adListener;
	}

	public void loadAd(AdRequest request) {
		listener.onAdLoaded();
	}

	public void resume() {
	}

	public void pause() {
	}

	public void destroy() {
	}
}
