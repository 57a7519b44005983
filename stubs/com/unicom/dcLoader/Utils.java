/*
 * Stand-in for China Unicom's billing SDK. No billing service is reachable here, so every
 * payment is answered unpaid (paytype 2, failure) and never paid.
 */
package com.unicom.dcLoader;

import android.content.Context;

public class Utils {

	public interface UnipayPayResultListener {
		void PayResult(String transactionid, int paytype, String error);
	}

	private static final int PAY_FAILED = 2;

	private static Utils instance = null;

	private boolean initialized = false;

	public static Utils getInstances() {
		if (instance == null)
			instance = new Utils();
		return instance;
	}

	public void initSDK(Context context, int mode) {
		initialized = true;
	}

	public void pay(Context context, String vacCode, UnipayPayResultListener listener) {
		String error = initialized ? "no billing service for " + vacCode : "SDK not initialized";
		listener.PayResult(null, PAY_FAILED, error);
	}
}
