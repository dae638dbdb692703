// Stand-in for the Play billing helper: no billing service here, and it answers unpaid: setup
// succeeds, the inventory holds no purchase and a purchase flow fails. Only test code sets it paid.
package com.android.vending.billing;

public class Purchase {
	private final String sku;

	Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}

	public String getOriginalJson() {
		return "{\"productId\":\"" + sku + "\"}";
	}

	/** Unsigned: there is no store key here. */
	public String getSignature() {
		return "";
	}
}
