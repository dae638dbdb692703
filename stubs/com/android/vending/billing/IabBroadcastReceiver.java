// Stand-in for the Play billing helper: no billing service here, and it answers unpaid: setup
// succeeds, the inventory holds no purchase and a purchase flow fails. Only test code sets it paid.
package com.android.vending.billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** Tells its listener of each PURCHASES_UPDATED broadcast that it is registered for. */
public class IabBroadcastReceiver extends BroadcastReceiver {
	private final IabBroadcastListener listener;

	public interface IabBroadcastListener {
		void receivedBroadcast();
	}

	public IabBroadcastReceiver(IabBroadcastListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		listener.receivedBroadcast();
	}
}
