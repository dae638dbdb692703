// Stand-in for the Play billing helper: no billing service here, and it answers unpaid: setup
// succeeds, the inventory holds no purchase and a purchase flow fails. Only test code sets it paid.
package com.android.vending.billing;

public class IabResult {
	static final int OK = 0;
	static final int USER_CANCELED = 1;
	private final int response;

	IabResult(int response) {
		this.response = response;
	}

	public boolean isSuccess() {
		return response == OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
