/*
 * Checks Play Games achievements through the sign-in stub, where connecting signs in at once. With
 * the shared, fully started game signed in, each unlock is logged under "Games" and the board is
 * started for a result with request code 0. With an activity that is only created, the test
 * expects unlocks to be dropped and a request for the board to sign in instead of opening it.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class AchievementTest extends GameTest {

	@Test
	public void unlocksAchievementsAndShowsTheBoardWhenSignedIn() {
		assertTrue(game.mGameHelper.isSignedIn());
		DeviceManager.setAchievement(5);
		DeviceManager.setAchievement(19);
		// The test expects achievement 19 to unlock the id ending in 17, while 5 keeps 5.
		assertEquals(Arrays.asList("unlock YOUR_ACHIEVEMENT_5_ID", "unlock YOUR_ACHIEVEMENT_17_ID"), logged("Games"));

		DeviceManager.showAchievementBoard();
		ShadowActivity.IntentForResult board = shadowOf(game).getNextStartedActivityForResult();
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", board.intent.getAction());
		assertEquals(0, board.requestCode);
	}

	@Test
	public void signsInFromTheBoardBeforeUnlocking() {
		// Only created, not started and resumed as in GameTest, so the test expects it signed out.
		OpenPuzzleBox created = Robolectric.buildActivity(OpenPuzzleBox.class).create().get();
		assertFalse(created.mGameHelper.isSignedIn());
		DeviceManager.setAchievement(5);
		assertTrue(logged("Games").isEmpty());

		// Signed out, the board request starts no activity, and the stub's connect() signs in
		// during the call.
		DeviceManager.showAchievementBoard();
		assertNull(shadowOf(created).getNextStartedActivityForResult());
		assertTrue(created.mGameHelper.isSignedIn());
	}
}
