/*
 * Checks the device-facing helpers the engine calls: store and web links, the support mail, and
 * the version, language, storage, activity and network facts.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;

import java.util.Locale;

import org.junit.Test;

public class DeviceTest extends GameTest {

	@Test
	public void opensTheStoreAndWebPages() {
		DeviceManager.moveReviewPage();
		// The review link uses the market scheme with the app's package name as id.
		assertEquals("market://details?id=com.talsarel.openpuzzlebox", shadowOf(game).getNextStartedActivity().getDataString());
		DeviceManager.openWebPage("https://example.com/help");
		assertEquals("https://example.com/help", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void writesTheSupportEMail() {
		DeviceManager.sendEMail();
		Intent mail = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertArrayEquals(new String[] { "help@support.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		// The subject joins the game name with "ver" and the game version, here 1.1.
		assertEquals("OpenPuzzleBox ver1.1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		String body = mail.getStringExtra(Intent.EXTRA_TEXT);
		// Each body fact stands on its own line, as "Model : " plus the build value.
		assertTrue(body.contains("Model : " + Build.MODEL + "\n"));
		assertTrue(body.contains("OsVersion : " + Build.VERSION.RELEASE + "\n"));
	}

	@Test
	public void tellsTheEngineTheDeviceAndAppFacts() {
		assertEquals("1.1", OpenPuzzleBox.getGameVer());
		assertEquals(2, DeviceManager.getVersionCode());
		// getCountryCode() is expected to give the default locale's language code, not a country.
		assertEquals(Locale.getDefault().getLanguage(), OpenPuzzleBox.getCountryCode());
		assertEquals(Environment.getExternalStorageDirectory().toString(), DeviceManager.getStoragePath());
		// The static accessor returns the activity that GameTest started.
		assertSame(game, OpenPuzzleBox.getJavaActivity());

		assertTrue(OpenPuzzleBox.getIsUseNetwork());
		ConnectivityManager connectivity = (ConnectivityManager) game.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The test clears both the active network and the list of networks before expecting no
		// network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		shadowOf(connectivity).clearAllNetworks();
		assertFalse(OpenPuzzleBox.getIsUseNetwork());
	}
}
