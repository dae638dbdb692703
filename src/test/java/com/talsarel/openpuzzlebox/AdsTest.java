/*
 * Checks the banner, interstitial and rewarded-video paths against the ads stubs, reading results
 * from view state and from logs.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.util.Arrays;

import org.junit.Test;

import com.google.android.gms.ads.AdView;

public class AdsTest extends GameTest {

	@Test
	public void showsTheBannerOnlyWhenAsked() {
		ViewGroup content = game.findViewById(android.R.id.content);
		// Child 0 of the content view is the engine view, so the banner sits first in the
		// container at child 1.
		View banner = ((ViewGroup) content.getChildAt(1)).getChildAt(0);
		assertTrue(banner instanceof AdView);
		assertEquals(View.GONE, banner.getVisibility());

		DeviceManager.showBottomBanner();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void loadsTheNextInterstitialWhenOneCloses() {
		DeviceManager.showInterstitial();
		// The stub's show() clears loaded, so this second "shown" needs the first ad's close to
		// have loaded another.
		DeviceManager.showInterstitial();
		assertEquals(Arrays.asList("shown", "shown"), logged("InterstitialAd"));
	}

	@Test
	public void rewardsTheVideoAndLoadsTheNext() {
		assertTrue(DeviceManager.isCanShowUnityAds());
		DeviceManager.showUnityAds();
		assertEquals(Arrays.asList("closeUnityAds"), logged("cocos2dcpp"));
		// Still true after the reward, because the stub's loadAd() reports a load at once.
		assertTrue(DeviceManager.isCanShowUnityAds());
	}
}
