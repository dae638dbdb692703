package com.talsarel.openpuzzlebox;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Starts the game as Android does, with its databases in the app's own databases folder. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<OpenPuzzleBox> controller;
	protected OpenPuzzleBox game;

	@Before
	public void startGame() {
		SqliteManager.DB_PATH = RuntimeEnvironment.getApplication().getDatabasePath(SqliteManager.DB_SAVE).getParent() + "/";
		controller = Robolectric.buildActivity(OpenPuzzleBox.class).setup();
		game = controller.get();
	}

	/** The messages logged under a tag, oldest first. */
	static List<String> logged(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}
}
