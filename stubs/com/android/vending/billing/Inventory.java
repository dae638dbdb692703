// Stand-in for the Play billing helper: no billing service here, and it answers unpaid: setup
// succeeds, the inventory holds no purchase and a purchase flow fails. Only test code sets it paid.
package com.android.vending.billing;

import java.util.Map;

public class Inventory {
	private final Map<String, Purchase> purchases;

	Inventory(Map<String, Purchase> purchases) {
		this.purchases = purchases;
	}

	public Purchase getPurchase(String sku) {
		return purchases.get(sku);
	}
}
