/*
 * Checks startup and shutdown: the engine view is shown, the activity is published, all six
 * database files are in place, and the running flag follows the lifecycle.
 */
package com.talsarel.openpuzzlebox;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;

public class StartTest extends GameTest {

	@Test
	public void startsTheGameAndStopsIt() {
		ViewGroup content = game.findViewById(android.R.id.content);
		// Child 0 is the view from onCreateView(); AdsTest finds the banner container at child 1.
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertSame(game, OpenPuzzleBox.getJavaActivity());
		for (String name : new String[] { SqliteManager.DB_SAVE, SqliteManager.DB_GAME, SqliteManager.DB_GAME1,
				SqliteManager.DB_GAME2, SqliteManager.DB_GAME3, SqliteManager.DB_TEXT }) {
			// GameTest points DB_PATH at the app's databases folder, so each file must exist there
			// after setup.
			assertTrue(name, new File(SqliteManager.DB_PATH + name).isFile());
		}
		assertTrue(OpenPuzzleBox.isRunningActivity);

		controller.pause().stop();
		// Pausing and stopping clears the flag that ReminderTest relies on to hold back
		// notifications.
		assertFalse(OpenPuzzleBox.isRunningActivity);
		controller.destroy();
	}
}
