// Stand-in for Google Play billing: no store is reached and no purchase is ever paid.
package com.android.billingclient.api;

import android.app.Activity;

public class BillingClient {

	public static final int OK = 0;
	public static final int USER_CANCELED = 1;

	public BillingClient(Activity activity) {
	}

	public int launchBillingFlow(Activity activity, String productId) {
		return USER_CANCELED;
	}
}
