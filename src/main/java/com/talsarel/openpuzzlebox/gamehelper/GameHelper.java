package com.talsarel.openpuzzlebox.gamehelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Signs the player in to Play Games while the activity is started, and tells the listener when
 * sign-in succeeds.
 */
public class GameHelper implements GoogleApiClient.ConnectionCallbacks {

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}

	private final Activity mActivity;
	private GoogleApiClient mGoogleApiClient;
	private GameHelperListener mListener;

	/** clients: the API clients to use; the games client is the only one here. */
	public GameHelper(Activity activity, int clients) {
		mActivity = activity;
	}

	public void setup(GameHelperListener listener) {
		mListener = listener;
		mGoogleApiClient = new GoogleApiClient.Builder(mActivity).addConnectionCallbacks(this).build();
	}

	public void onStart(Activity activity) {
		mGoogleApiClient.connect();
	}

	public void onStop() {
		mGoogleApiClient.disconnect();
	}

	public boolean isSignedIn() {
		return mGoogleApiClient.isConnected();
	}

	public GoogleApiClient getApiClient() {
		return mGoogleApiClient;
	}

	public void beginUserInitiatedSignIn() {
		mGoogleApiClient.connect();
	}

	/** No sign-in screen is started for a result here, so no result belongs to this helper. */
	public void onActivityResult(int requestCode, int responseCode, Intent intent) {
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		mListener.onSignInSucceeded();
	}
}
