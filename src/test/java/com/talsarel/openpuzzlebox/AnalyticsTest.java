/*
 * Checks that start sends one screen view and that each game event becomes an event hit, all
 * tagged with the screen name "MainActivity".
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class AnalyticsTest extends GameTest {

	@Test
	public void sendsTheScreenViewAndTheGameEvents() {
		DeviceManager.sendAnalyticsUseGem("3_12");
		DeviceManager.sendAnalyticsHintOpen("2_5");
		DeviceManager.sendAnalyticsOpenStage("7");

		// Ids split at the underscore: "3_12" gives action level3 and label stage12, while a stage
		// id "7" gives action stage and label stage7.
		assertEquals(Arrays.asList(
				"{hitType=screenview, screenName=MainActivity}",
				"{hitType=event, category=stage_use_gem, action=level3, label=stage12, screenName=MainActivity}",
				"{hitType=event, category=stage_hint_open, action=level2, label=stage5, screenName=MainActivity}",
				"{hitType=event, category=stage_open, action=stage, label=stage7, screenName=MainActivity}"),
				logged("Tracker"));
	}
}
