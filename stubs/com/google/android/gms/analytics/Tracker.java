// Stand-in for Google Analytics: no analytics server here; a tracker logs each hit, with its screen name, under the tag "Tracker".
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Tracker {
	private String screenName;

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public void send(Map<String, String> params) {
		Map<String, String> hit = new LinkedHashMap<String, String>(params);
		hit.put("screenName", screenName);
		Log.d("Tracker", hit.toString());
	}
}
