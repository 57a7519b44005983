/*
 * Stand-in for China Mobile's MM SMS purchase SDK. No SMS is sent here, so every order is
 * answered unpaid with a code other than 1001 (paid) and never paid.
 */
package mm.sms.purchasesdk;

import android.content.Context;

public class SMSPurchase {

	private static final int INIT_OK = 100;
	private static final int NOT_INITIALIZED = 1002;
	private static final int NO_SMS_SERVICE = 1003;

	private static SMSPurchase instance = null;

	private boolean initialized = false;

	public static SMSPurchase getInstance() {
		if (instance == null)
			instance = new SMSPurchase();
		return instance;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void smsInit(Context context, OnSMSPurchaseListener listener) {
		initialized = true;
		listener.onInitFinish(INIT_OK);
	}

	public void smsOrder(Context context, String payCode, OnSMSPurchaseListener listener, String userData) {
		listener.onBillingFinish(initialized ? NO_SMS_SERVICE : NOT_INITIALIZED, null);
	}

	public static String getReason(int code) {
		switch (code) {
		case INIT_OK:
			return "init ok";
		case NOT_INITIALIZED:
			return "not initialized";
		case NO_SMS_SERVICE:
			return "no SMS service";
		}
		return "unknown code " + code;
	}
}
