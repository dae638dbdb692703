// Stand-in for Play Games' achievements: no games service here; unlock logs the achievement id
// under the tag "Games".
package com.google.android.gms.games;

import android.content.Intent;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

	public static final class Achievements {
		public static void unlock(GoogleApiClient apiClient, String id) {
			Log.d("Games", "unlock " + id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient apiClient) {
			return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
		}
	}
}
