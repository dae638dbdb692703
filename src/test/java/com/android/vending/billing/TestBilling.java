package com.android.vending.billing;

/** Test code alone sets the billing stand-in paid. */
public final class TestBilling {
	public static void setPaid(boolean paid) {
		IabHelper.paid = paid;
	}
}
