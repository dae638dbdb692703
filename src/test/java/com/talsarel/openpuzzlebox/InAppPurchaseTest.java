/*
 * Checks purchases against the billing stub: unpaid flows fail, paid ones complete, and an item
 * bought elsewhere is found after a PURCHASES_UPDATED broadcast and restored.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import com.android.vending.billing.IabHelper;
import com.android.vending.billing.TestBilling;

public class InAppPurchaseTest extends GameTest {

	/**
	 * The paid flag is static and outlives a test, so it is reset after each one.
	 */
	@After
	public void setUnpaid() {
		TestBilling.setPaid(false);
	}

	@Test
	public void anUnpaidPurchaseFails() throws Exception {
		game.BuyInAppPurchase(2);
		// With billing unpaid, the stub cancels the flow, and the game reports the failure with
		// the product index 2.
		assertEquals(Arrays.asList("FailedPurchased 2"), logged("cocos2dcpp"));
		assertFalse(DeviceManager.getIsRestoreItem());
	}

	@Test
	public void aPaidPurchaseCompletesAndAnOwnedItemIsRestored() throws Exception {
		TestBilling.setPaid(true);
		game.BuyInAppPurchase(1);
		// Index 1 buys the product whose JSON shows 141219_gp2.
		assertEquals(Arrays.asList("CompletePurchased 1 null null {\"productId\":\"141219_gp2\"} "), logged("cocos2dcpp"));

		// A separate helper buys 141219_gp4 outside the game, so the game has nothing to restore
		// until the broadcast.
		new IabHelper(game, "").launchPurchaseFlow(game, "141219_gp4", OpenPuzzleBox.RC_REQUEST, (result, purchase) -> { }, "");
		assertFalse(DeviceManager.getIsRestoreItem());
		game.sendBroadcast(new Intent("com.android.vending.billing.PURCHASES_UPDATED"));
		// The broadcast is delivered only once the main looper runs.
		ShadowLooper.idleMainLooper();
		assertTrue(DeviceManager.getIsRestoreItem());

		DeviceManager.restorePurchase();
		// Entry 0 is the purchase above; the restore reports index 3 for 141219_gp4.
		assertEquals("ResumePurchased 3 null null {\"productId\":\"141219_gp4\"} ", logged("cocos2dcpp").get(1));
		// After the restore the test expects nothing left to restore.
		assertFalse(DeviceManager.getIsRestoreItem());
	}
}
